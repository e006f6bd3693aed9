/*
 * A deferred command that adds a fragment as a full-size child of its parent view, makes it
 * visible and stores it in the transaction. It does nothing when either the fragment or the parent
 * is null.
 */
package popup.stack

import android.view.View
import android.view.ViewGroup

internal class AddFragmentCommand(
    val fragment: PopupFragment?,
    val parentView: ViewGroup?,
    val transaction: FragmentTransactionBuilder
) : () -> Unit {

    override fun invoke() {
        if (fragment == null || parentView == null) {
            return
        }

        parentView.addView(fragment, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        fragment.parentView = parentView
        fragment.setVisibility(View.VISIBLE)
        // SetTagCommand reads this field, so this command must run before it in the same
        // transaction.
        transaction.fragment = fragment
    }
}
