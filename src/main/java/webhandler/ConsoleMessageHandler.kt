/*
 * Logs each console message as its level, source:line and text, then reports the message as
 * handled.
 */
package webhandler

import android.webkit.ConsoleMessage
import logging.Logger

/**
 * Writes the page's console messages to the SDK log.
 */
class ConsoleMessageHandler(callbacks: ViewLifecycleCallbacks) : WebViewHandler(callbacks) {
    private val logger = Logger("ConsoleMessageHandler")

    fun onConsoleMessage(message: ConsoleMessage): Boolean {
        logger.log(
            "%s %s:%d %s",
            message.messageLevel(),
            message.sourceId(),
            message.lineNumber(),
            message.message()
        )
        // Returning true makes VideoWebViewClient.onConsoleMessage return true, so
        // VideoChromeClient does not fall back to the default handling.
        return true
    }
}
