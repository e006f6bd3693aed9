package webhandler

/**
 * Receives a message for a web page: a URL to load, or an action to run.
 */
interface MessageListener {
    fun onMessageReceived(message: Any?)
}
