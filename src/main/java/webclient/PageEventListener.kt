package webclient

import android.webkit.WebView

/**
 * Page load events of a web view, passed on by VideoWebViewClient.
 */
interface PageEventListener {
    fun onPageStarted(view: WebView, url: String?)

    fun onReceivedError(view: WebView, errorCode: Int, isForMainFrame: Boolean)

    fun onPageFinished(view: WebView, url: String?)
}
