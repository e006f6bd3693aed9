/*
 * Opens a URL in a web fragment. With usePopup, it reuses or creates the shared dialog and
 * schedules a ReplaceFragmentAction that clears the window state and adds a new WebViewFragment
 * carrying the URL. Otherwise it goes through FragmentHelper.showPopup.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity

internal class ShowWebPopupTask(val activity: Activity, val url: String, val usePopup: Boolean) : () -> Unit {
    override fun invoke() {
        if (usePopup) {
            val webViewFragmentFactory = WebViewFragmentFactory(this.activity)
            if (GlobalState.popupDialog == null) {
                GlobalState.popupDialog = FragmentHelper.createDialog(activity)
            }
            val dialog = GlobalState.popupDialog
            if (dialog != null) {
                dialog.windowState.runWhenStarted(ReplaceFragmentAction(webViewFragmentFactory, dialog, url))
                // The dialog is shown only if it is not already showing and has a window.
                if (!dialog.isShowing) {
                    if (dialog.window != null) {
                        dialog.show()
                    }
                }
            }
        } else {
            FragmentHelper.showPopup(this.activity, url, ShowPopupFragmentLambda(activity))
        }
    }
}
