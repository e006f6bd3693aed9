/*
 * Drains the window state's queued actions, oldest first, then empties the queue.
 */
package popup.stack

internal class RunPendingTask(
    val manager: WindowState
) : () -> Unit {

    override fun invoke() {
        manager.pendingActions.forEach { action ->
            action?.run()
        }
        manager.pendingActions.clear()
    }
}
