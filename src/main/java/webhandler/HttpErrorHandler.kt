package webhandler

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import logging.Logger

/**
 * Logs a request the server answered with an HTTP error status.
 */
class HttpErrorHandler(callbacks: ViewLifecycleCallbacks) : WebViewHandler(callbacks) {
    private val logger = Logger("HttpErrorHandler")

    fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        logger.log("http %d main frame %s : %s", errorResponse.statusCode, request.isForMainFrame, request.url)
    }
}
