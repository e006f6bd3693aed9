/*
 * Keeps one list of handlers and picks out the ones each callback needs by their concrete class,
 * calling them in the order they were added. Every page start registers this client as the web
 * view's download listener and as the web view client of its chrome client. Page start, error and
 * finish are also forwarded to pageEventListener.
 */
package webclient

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.ConsoleMessage
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.navercorp.nng.android.sdk.ui.webkit.VideoEnabledWebView
import webhandler.CertificateErrorHandler
import webhandler.ConsoleMessageHandler
import webhandler.DownloadHandler
import webhandler.HttpErrorHandler
import webhandler.ResourceErrorHandler
import webhandler.UrlOverrideHandler
import webhandler.WebViewHandler

/**
 * Passes each web view event to the added handlers of its kind and tells the page event listener
 * when a page starts, fails and finishes. Downloads and, through the web view's VideoChromeClient,
 * console messages reach their handlers once a page has started.
 */
class VideoWebViewClient(var pageEventListener: PageEventListener?) : WebViewClient(), DownloadListener {
    /**
     * A handler that is none of the classes checked below gets no events. Adding the same handler
     * twice makes it run twice.
     */
    private val handlers = mutableListOf<WebViewHandler>()

    fun addHandler(handler: WebViewHandler) {
        handlers.add(handler)
    }

    // The request overload of WebViewClient calls this one, so every API level lands here.
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // any stops at the first handler that returns true, so later handlers never see that URL.
        // When no handler returns true, the web view loads the URL itself.
        return handlers.filterIsInstance<UrlOverrideHandler>()
            .any { it.shouldOverrideUrlLoading(view, url) }
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // This is set again on every page start. Until the first start, downloads and console
        // messages have no path to the handlers.
        view.setDownloadListener(this)
        (view as? VideoEnabledWebView)?.customChromeClient?.webViewClient = this
        pageEventListener?.onPageStarted(view, url)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        pageEventListener?.onPageFinished(view, url)
    }

    // Before API 23 only main frame errors are reported, through this overload.
    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        // The old overload has no frame flag, so its errors are dispatched as main frame errors.
        dispatchError(view, errorCode, description, failingUrl, true)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        dispatchError(
            view,
            error.errorCode,
            error.description?.toString(),
            request.url.toString(),
            request.isForMainFrame
        )
    }

    private fun dispatchError(
        view: WebView,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
        isForMainFrame: Boolean
    ) {
        // Handlers run first, then the listener. The listener gets only the error code and the
        // frame flag.
        handlers.filterIsInstance<ResourceErrorHandler>().forEach {
            it.onReceivedError(view, errorCode, description, failingUrl, isForMainFrame)
        }
        pageEventListener?.onReceivedError(view, errorCode, isForMainFrame)
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        handlers.filterIsInstance<HttpErrorHandler>().forEach {
            it.onReceivedHttpError(view, request, errorResponse)
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        val certificateHandlers = handlers.filterIsInstance<CertificateErrorHandler>()
        // With no certificate handler, WebViewClient's default behavior applies, which cancels the
        // load.
        if (certificateHandlers.isEmpty()) {
            super.onReceivedSslError(view, handler, error)
        } else {
            // Every certificate handler gets the same SslErrorHandler.
            certificateHandlers.forEach { it.onReceivedSslError(view, handler, error) }
        }
    }

    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        handlers.filterIsInstance<DownloadHandler>().forEach {
            it.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }

    /**
     * True when a console message handler took the message.
     */
    fun onConsoleMessage(message: ConsoleMessage): Boolean {
        // map runs before any, so every console handler sees the message even after one has
        // returned true. shouldOverrideUrlLoading differs: there, any stops early.
        return handlers.filterIsInstance<ConsoleMessageHandler>()
            .map { it.onConsoleMessage(message) }
            .any { it }
    }
}
