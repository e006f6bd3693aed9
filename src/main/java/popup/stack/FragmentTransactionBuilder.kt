/*
 * Collects the results of one push or replace transaction while its deferred commands run.
 */
package popup.stack

internal class FragmentTransactionBuilder(
    stackingListener: StackingListener
) {

    var record: StackRecord? = null
    var fragment: PopupFragment? = null

    /**
     * The commands run in insertion order and are then cleared by WindowState.
     */
    val deferredActions = ArrayList<() -> Unit>()
}
