package com.navercorp.nng.android.sdk

import popup.stack.WindowState

/**
 * With forced the shared dialog closes at once; otherwise back navigation inside it is tried
 * first.
 */
internal class DismissPopupTask(val forced: Boolean): () -> Unit {
    override fun invoke() {
        if (forced) {
            GlobalState.popupDialog?.dismiss()
        } else {
            val dialog = GlobalState.popupDialog
            var manager: WindowState? = null
            if (dialog != null) {
                manager = dialog.windowState
            }
            // Close the dialog only when there is no fragment left to go back to
            if (dialog == null || manager == null || !manager.popBackStack()) {
                GlobalState.popupDialog?.dismiss()
            }
        }
    }
}
