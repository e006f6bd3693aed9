package webpicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import filepicker.PickerResultFragment

/**
 * Opens the system file chooser for the given activity and hands the chosen file's uri, or null
 * when nothing was chosen, to the callback.
 */
class WebViewFileUploader(private val activity: Activity?) {
    /**
     * acceptType is the MIME type to offer, all files when empty. capture, the camera hint of the
     * web chooser signature, is not used: files come from the chooser only.
     */
    fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
        if (activity == null) {
            uploadMsg.onReceiveValue(null)
            return
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = if (acceptType.isNullOrEmpty()) "*/*" else acceptType
        PickerResultFragment.start(activity, Intent.createChooser(intent, null), uploadMsg)
    }
}
