package dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import com.navercorp.nng.android.sdk.R

/**
 * Shows the SDK's question and confirm dialogs.
 */
object AlertDialogHelper {

    /**
     * A message with a confirm button; listener runs on confirm. Cancelling (back key) closes it
     * without calling listener.
     */
    fun showConfirmDialog(activity: Activity, message: String, listener: DialogInterface.OnClickListener): AlertDialog {
        return AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.common_dialog_confirm, listener)
            .setCancelable(true)
            .show()
    }

    /**
     * A question with a positive and a negative button, both given as string resources.
     * onCancel runs when the dialog is cancelled (back key or a touch outside when cancelable);
     * onDismiss whenever it closes.
     */
    fun show(
        activity: Activity,
        title: String?,
        message: String,
        positiveTextId: Int,
        onPositive: ((DialogInterface, Int) -> Unit)?,
        negativeTextId: Int,
        onNegative: ((DialogInterface, Int) -> Unit)?,
        onCancel: ((DialogInterface) -> Unit)?,
        onDismiss: ((DialogInterface) -> Unit)?,
        cancelable: Boolean
    ): AlertDialog {
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveTextId, onPositive?.let { DialogInterface.OnClickListener(it) })
            .setNegativeButton(negativeTextId, onNegative?.let { DialogInterface.OnClickListener(it) })
            .setCancelable(cancelable)
        onCancel?.let { builder.setOnCancelListener(DialogInterface.OnCancelListener(it)) }
        onDismiss?.let { builder.setOnDismissListener(DialogInterface.OnDismissListener(it)) }
        return builder.show()
    }
}
