package webvideo

import android.webkit.JavascriptInterface
import com.navercorp.nng.android.sdk.ui.webkit.VideoEnabledWebView

/**
 * Registered as "_VideoEnabledWebView": a page calls notifyVideoEnd when its video ends, which
 * leaves full-screen video.
 */
class VideoJsInterface(private val webView: VideoEnabledWebView) {
    @JavascriptInterface
    fun notifyVideoEnd() {
        // JavaScript calls arrive on a background thread.
        webView.post {
            webView.customChromeClient?.onHideCustomView()
        }
    }
}
