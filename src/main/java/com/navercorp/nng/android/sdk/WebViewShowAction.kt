/*
 * Wraps the callback in a PageListener and schedules the web fragment's commit on the current
 * popup dialog. The dialog is shown if it is not already showing and has a window. With no dialog,
 * nothing happens.
 */
package com.navercorp.nng.android.sdk

import com.navercorp.nng.android.sdk.ui.WebViewFragment

internal class WebViewShowAction(private val fragment: WebViewFragment, private val callback: () -> Unit) : Function0<Unit> {
    override operator fun invoke() {
        val pageListener = PageListener(callback)
        val dialog = GlobalState.popupDialog
        if (dialog != null) {
            dialog.windowState.scheduleTransaction(CommitWebFragmentAction(fragment, pageListener, dialog))
            if (!dialog.isShowing() && dialog.window != null) {
                dialog.show()
            }
        }
    }
}
