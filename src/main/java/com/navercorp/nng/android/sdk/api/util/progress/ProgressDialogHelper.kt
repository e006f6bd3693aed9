package com.navercorp.nng.android.sdk.api.util.progress

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import com.navercorp.nng.android.sdk.R

/**
 * Keeps the one progress dialog shown while a feed is being posted. Its cancel button closes it
 * and hands the click to the onCancel given to show.
 */
object ProgressDialogHelper {
    private var dialog: Dialog? = null

    /**
     * Shows a new progress dialog over activity, closing one still shown. cancelable is whether
     * back and outside touches may close it.
     */
    fun show(activity: Activity, cancelable: Boolean, onCancel: (View?) -> Unit) {
        dismiss()
        val progressDialog = Dialog(activity)
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog.setContentView(R.layout.common_dialog_progress)
        progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog.setCancelable(cancelable)
        progressDialog.setCanceledOnTouchOutside(cancelable)
        progressDialog.findViewById<View>(R.id.buttonDefaultNegative).setOnClickListener {
            dismiss()
            onCancel(it)
        }
        dialog = progressDialog
        progressDialog.show()
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing == true
    }

    fun dismiss() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        dialog = null
    }
}
