/*
 * Marks the owner of a back stack (WindowState) that a FragmentTransactionBuilder collects a
 * transaction for.
 */
package popup.stack

interface StackingListener
