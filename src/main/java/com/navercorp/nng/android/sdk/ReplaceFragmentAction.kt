package com.navercorp.nng.android.sdk

import com.navercorp.nng.android.sdk.ui.WebViewFragment

import popup.stack.AddFragmentCommand
import popup.stack.FragmentTransactionBuilder
import popup.stack.PopupDialog
import popup.stack.PopupFragment
import popup.stack.SetTagCommand

/**
 * Like CommitFragmentAction, but clears the dialog's window state before adding, and passes tag
 * as the fragment's data.
 */
internal class ReplaceFragmentAction(
    val callback: (PopupDialog) -> PopupFragment,
    val dialog: PopupDialog,
    val tag: String?
) : (FragmentTransactionBuilder) -> Unit {
    override fun invoke(transaction: FragmentTransactionBuilder) {
        val fragment = callback(dialog)

        // Hand the data over now if the fragment is ready, otherwise keep it for later
        val data: Any? = tag
        if (data != null) {
            // A fragment without a view keeps the data as pendingData instead of receiving it now.
            if (fragment.isViewCreated) {
                fragment.onDataReceived(data)
            } else {
                fragment.pendingData = data
            }
        }
        if (fragment is WebViewFragment) {
            fragment.pageFinishedListener = dialog
        }

        fragment.setKeyboardDetector(dialog.keyboardDetector)

        fragment.indicatorHost = dialog.indicator
        // Cleared after the fragment is configured and before its add command is queued.
        dialog.windowState.clear()

        // The add command is queued before the tag command for the same fragment.
        transaction.deferredActions.add(AddFragmentCommand(fragment, dialog.contentView, transaction))

        transaction.deferredActions.add(SetTagCommand(transaction, fragment.tagName))
    }
}
