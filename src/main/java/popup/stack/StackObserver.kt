/*
 * Told by WindowState whenever a record goes on or comes off the back stack, with the stack size
 * after the change.
 */
package popup.stack

interface StackObserver {
    fun onRecordPushed(stackRecord: StackRecord, backStackSize: Int)
    fun onRecordPopped(stackRecord: StackRecord, backStackSize: Int)
}
