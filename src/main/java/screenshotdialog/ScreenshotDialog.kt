package screenshotdialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import app.screenshot.ScreenshotDialogPresenter
import com.navercorp.nng.android.sdk.R

/**
 * Offered when a screenshot is taken: its write button dismisses the dialog and hands over to the
 * presenter; a touch elsewhere closes it.
 */
class ScreenshotDialog(activity: Activity) : Dialog(activity) {
    var model: ScreenshotDialogModel? = null
    var presenter: ScreenshotDialogPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dlg_popup_screenshot_detect)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(true)

        findViewById<View>(R.id.dlg_popup_screenshot_detect_write_iv).setOnClickListener {
            dismiss()
            presenter?.onWriteClick()
        }
    }
}
