/*
 * Transaction step that builds a popup fragment for a dialog and wires it to the dialog's keyboard
 * detector and indicator, plus the page-finished listener for web fragments. It then queues
 * commands that add the fragment to the dialog's content view and tag it.
 */
package com.navercorp.nng.android.sdk

import com.navercorp.nng.android.sdk.ui.WebViewFragment

import popup.stack.AddFragmentCommand
import popup.stack.FragmentTransactionBuilder
import popup.stack.PopupDialog
import popup.stack.PopupFragment
import popup.stack.SetTagCommand

internal class CommitFragmentAction(
    val callback: (PopupDialog) -> PopupFragment,
    val dialog: PopupDialog,
    val value: Any?
) : (FragmentTransactionBuilder) -> Unit {
    override fun invoke(transaction: FragmentTransactionBuilder) {
        val fragment = callback.invoke(dialog)

        // Hand the data over now if the fragment is ready, otherwise keep it for later
        val data: Any? = this.value
        // A null value is neither delivered nor stored as pendingData.
        if (data != null) {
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

        // The commands are only queued here, and the add command is queued ahead of the tag
        // command.
        transaction.deferredActions.add(AddFragmentCommand(fragment, dialog.contentView, transaction))

        transaction.deferredActions.add(SetTagCommand(transaction, fragment.tagName))
    }

}
