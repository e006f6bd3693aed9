/*
 * Same transaction step as CommitFragmentAction, but for an already built WebViewFragment.
 * pageListener becomes the fragment's data, and the dialog always becomes its page-finished
 * listener before the add and tag commands are queued.
 */
package com.navercorp.nng.android.sdk

import com.navercorp.nng.android.sdk.ui.WebViewFragment

import popup.stack.AddFragmentCommand
import popup.stack.FragmentTransactionBuilder
import popup.stack.PopupDialog
import popup.stack.SetTagCommand

internal class CommitWebFragmentAction(
    val fragment: WebViewFragment,
    val pageListener: PageListener?,
    val dialog: PopupDialog
) : (FragmentTransactionBuilder) -> Unit {
    override fun invoke(transaction: FragmentTransactionBuilder) {
        // Hand the data over now if the fragment is ready, otherwise keep it for later
        val data: Any? = pageListener
        // With no pageListener, neither onDataReceived nor pendingData is touched.
        if (data != null) {
            if (fragment.isViewCreated) {
                fragment.onDataReceived(data)
            } else {
                fragment.pendingData = data
            }
        }
        fragment.pageFinishedListener = dialog

        fragment.setKeyboardDetector(dialog.keyboardDetector)

        fragment.indicatorHost = dialog.indicator

        transaction.deferredActions.add(AddFragmentCommand(fragment, dialog.contentView, transaction))

        transaction.deferredActions.add(SetTagCommand(transaction, fragment.tagName))
    }
}
