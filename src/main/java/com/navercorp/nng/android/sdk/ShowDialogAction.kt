/*
 * Shows the shared popup dialog if one exists, and otherwise does nothing.
 */
package com.navercorp.nng.android.sdk

internal object ShowDialogAction: () -> Unit {
    override fun invoke() {
        val dialog = GlobalState.popupDialog
        if (dialog != null) {
            dialog.show()
        }
    }
}
