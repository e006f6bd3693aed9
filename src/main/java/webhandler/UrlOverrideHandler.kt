package webhandler

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import logging.Logger
import java.net.URISyntaxException

/**
 * Web pages load in the web view; a link with any other scheme (intent:, market:, tel:, mailto:
 * ...) is handed to the app that handles it.
 */
class UrlOverrideHandler(callbacks: ViewLifecycleCallbacks) : WebViewHandler(callbacks) {
    private val logger = Logger("UrlOverrideHandler")

    fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
        if (scheme in WEB_SCHEMES) {
            return false
        }
        try {
            val intent = if (scheme == "intent") {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
            callbacks.getParentActivity().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logger.log("no app for %s", url)
        } catch (e: URISyntaxException) {
            logger.log("bad intent url %s", url)
        }
        return true
    }

    companion object {
        private val WEB_SCHEMES = setOf("http", "https", "about", "javascript", "data", "file")
    }
}
