/*
 * Runs the callback on the UI thread only when the permission result is true; false is ignored.
 */
package com.navercorp.nng.android.sdk

import thread.UiThreadExecutor

class PermissionResultCallback(
    private val callback: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            UiThreadExecutor.runOnUiThread {
                callback()
            }
        }
    }
}
