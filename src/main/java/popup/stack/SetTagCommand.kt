/*
 * A deferred command that pairs a tag with the transaction's current fragment.
 */
package popup.stack

internal class SetTagCommand(
    val transaction: FragmentTransactionBuilder,
    val tag: String
) : () -> Unit {

    override fun invoke() {
        transaction.record = StackRecord(tag, transaction.fragment)
    }
}
