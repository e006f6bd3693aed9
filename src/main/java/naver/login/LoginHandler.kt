package naver.login

internal class LoginHandler {
    /**
     * Held until the next notifyResult, then cleared so each fires at most once.
     */
    private val pendingCallbacks = ArrayList<((Boolean) -> Unit)?>()
    private var loginCallback: ((Boolean) -> Unit)? = null
    private var afterProcessor: AfterLoginProcessor? = null

    fun addPendingCallback(function: ((Boolean) -> Unit)?) {
        if (function == null) return
        pendingCallbacks.add(function)
    }

    fun addCallback(callback: (Boolean) -> Unit) {
        afterProcessor?.addCallback(callback)
    }

    fun runAfterProcess() {
        afterProcessor?.process()
    }

    /**
     * True queues a notification on the after-processor; false notifies at once, so pending
     * callbacks hear of the failure and are cleared.
     */
    fun requestRefresh(it: Boolean) {
        if (it) {
            addCallback { notifyResult(true) }
        } else {
            notifyResult(false)
        }
    }

    fun notifyResult(it: Boolean) {
        // loginCallback is kept for every result; pending ones run after it in the order added.
        loginCallback?.invoke(it)
            pendingCallbacks.forEach { callback ->
                callback?.invoke(it)
            }
            pendingCallbacks.clear()
    }

    fun setLoginCallback(b: ((Boolean) -> Unit)?) {
        loginCallback = b
    }

    fun setAfterProcessor(a: AfterLoginProcessor?) {
        afterProcessor = a
    }
}
