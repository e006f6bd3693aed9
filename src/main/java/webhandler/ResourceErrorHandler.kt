/*
 * Logs each load failure that VideoWebViewClient passes on, with its code, description, main frame
 * flag and URL; the load itself is left unchanged.
 */
package webhandler

import android.webkit.WebView
import logging.Logger

/**
 * Logs a resource that failed to load.
 */
class ResourceErrorHandler(callbacks: ViewLifecycleCallbacks) : WebViewHandler(callbacks) {
    private val logger = Logger("ResourceErrorHandler")

    fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
        isForMainFrame: Boolean
    ) {
        logger.log("error %d (%s) main frame %s : %s", errorCode, description, isForMainFrame, failingUrl)
    }
}
