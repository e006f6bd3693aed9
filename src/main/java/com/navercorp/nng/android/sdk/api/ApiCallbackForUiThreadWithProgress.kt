/*
 * Wraps an API call with a progress dialog that cannot be cancelled. onPreExecute opens it and
 * onPostExecute closes it, so the two are expected to run as a pair around each call.
 */
package com.navercorp.nng.android.sdk.api

import android.app.Activity
import android.app.ProgressDialog

/**
 * Like ApiCallbackForUiThread, and shows a progress dialog over activity while the call runs.
 */
open class ApiCallbackForUiThreadWithProgress<T>(
    private val activity: Activity,
) : ApiCallbackForUiThread<T>() {

    /**
     * Null when no dialog is open, which includes a call that began while the activity was
     * finishing.
     */
    private var progress: ProgressDialog? = null

    override fun onPreExecute() {
        super.onPreExecute()
        if (activity.isFinishing) return
        progress = ProgressDialog(activity).apply {
            setCancelable(false)
            show()
        }
    }

    override fun onPostExecute(isSuccess: Boolean) {
        super.onPostExecute(isSuccess)
        // Dismissed only while it shows, then cleared so the next onPreExecute starts without an
        // old dialog.
        progress?.takeIf { it.isShowing }?.dismiss()
        progress = null
    }
}
