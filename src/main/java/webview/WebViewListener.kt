package webview

import android.webkit.WebView
import webclient.PageEventListener

/**
 * A page event listener under the names the popup dialog uses: a load error is a navigation
 * change and a finished page is a loaded page.
 */
interface WebViewListener : PageEventListener {
    fun onWebNavigationChanged(view: WebView, errorCode: Int, isMainFrame: Boolean)

    fun onPageLoaded(webView: WebView, url: String?)

    override fun onReceivedError(view: WebView, errorCode: Int, isForMainFrame: Boolean) {
        onWebNavigationChanged(view, errorCode, isForMainFrame)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        onPageLoaded(view, url)
    }
}
