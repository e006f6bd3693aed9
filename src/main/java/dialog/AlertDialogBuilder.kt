package dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.navercorp.nng.android.sdk.R

/**
 * Builds the SDK's message dialog: an optional title, the message with its detail line under it,
 * and one positive button (the confirm text unless positiveText is set). content,
 * positiveButtonText, positiveListener and create() are the same members under the names some
 * callers use.
 */
class AlertDialogBuilder(val activity: Activity) {

    val context: Context
        get() = activity

    var title: String? = null
    var message: String? = null
    var detail: String? = null
    var positiveText: String? = null
    var positiveCallBack: DialogInterface.OnClickListener? = null

    var content: String?
        get() = message
        set(value) { message = value }

    var positiveButtonText: String?
        get() = positiveText
        set(value) { positiveText = value }

    var positiveListener: DialogInterface.OnClickListener?
        get() = positiveCallBack
        set(value) { positiveCallBack = value }

    fun build(): AlertDialog {
        val text = if (detail.isNullOrEmpty()) message else "$message\n\n$detail"
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(positiveText ?: activity.getString(R.string.common_dialog_confirm), positiveCallBack)
            .create()
    }

    fun create(): AlertDialog = build()
}
