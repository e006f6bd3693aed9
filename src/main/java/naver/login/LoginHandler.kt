/*
 * Holds the login callbacks. A fixed login callback is set at initialization, a one-shot pending
 * list is emptied after each notification, and an after-processor receives deferred work. Failure
 * is reported at once, while success is handed to the after-processor.
 */
package naver.login

internal class LoginHandler {
    private val pendingCallbacks = ArrayList<((Boolean) -> Unit)?>()
    private var loginCallback: ((Boolean) -> Unit)? = null
    private var afterProcessor: AfterLoginProcessor? = null

    fun addPendingCallback(callback: ((Boolean) -> Unit)?) {
        if (callback == null) return
        pendingCallbacks.add(callback)
    }

    fun addCallback(callback: (Boolean) -> Unit) {
        // With no after-processor set, the callback is neither stored nor run.
        afterProcessor?.addCallback(callback)
    }

    fun runAfterProcess() {
        afterProcessor?.process()
    }

    /**
     * True queues a notification on the after-processor; false notifies at once, so pending
     * callbacks hear of the failure and are cleared.
     */
    fun requestRefresh(isSuccess: Boolean) {
        if (isSuccess) {
            addCallback { notifyResult(true) }
        } else {
            notifyResult(false)
        }
    }

    fun notifyResult(isSuccess: Boolean) {
        // The login callback runs first, then each pending callback in the order it was added. The
        // list is emptied afterwards, so each pending callback hears only one result.
        loginCallback?.invoke(isSuccess)
            pendingCallbacks.forEach { callback ->
                callback?.invoke(isSuccess)
            }
            pendingCallbacks.clear()
    }

    fun setLoginCallback(callback: ((Boolean) -> Unit)?) {
        loginCallback = callback
    }

    fun setAfterProcessor(processor: AfterLoginProcessor?) {
        afterProcessor = processor
    }
}
