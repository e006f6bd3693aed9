package webhandler

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import logging.Logger

/**
 * A page with a certificate error is not loaded; the error is logged.
 */
class CertificateErrorHandler(callbacks: ViewLifecycleCallbacks) : WebViewHandler(callbacks) {
    private val logger = Logger("CertificateErrorHandler")

    fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        logger.log("certificate error %d : %s", error.primaryError, error.url)
        handler.cancel()
    }
}
