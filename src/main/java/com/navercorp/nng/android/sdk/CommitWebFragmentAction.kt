package com.navercorp.nng.android.sdk

import com.navercorp.nng.android.sdk.ui.WebViewFragment

import popup.stack.AddFragmentCommand
import popup.stack.FragmentTransactionBuilder
import popup.stack.PopupDialog
import popup.stack.SetTagCommand

/**
 * Takes an already built fragment instead of a factory; the page listener is handed over as its
 * data.
 */
internal class CommitWebFragmentAction(
    val fragment: WebViewFragment,
    val value: PageListener?,
    val dialog: PopupDialog
) : (FragmentTransactionBuilder) -> Unit {
    /**
     * The parameter value shadows the property: this.value is the listener, value is the
     * transaction builder.
     */
    override fun invoke(value: FragmentTransactionBuilder) {
        // Hand the data over now if the fragment is ready, otherwise keep it for later
        val data: Any? = this.value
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

        val keyboardDetector = dialog.keyboardDetector
        fragment.setKeyboardDetector(keyboardDetector)

        val indicator = dialog.indicator
        fragment.indicatorHost = indicator

        val addedTag = fragment.tagName
        // The add command is queued before the tag command for this fragment.
        value.deferredActions.add(AddFragmentCommand(fragment, dialog.contentView, value))

        val tagName = fragment.tagName
        value.deferredActions.add(SetTagCommand(value, tagName))
    }
}
