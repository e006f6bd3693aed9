package board

import android.webkit.JavascriptInterface
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Registered as "NngSdk": lets the page switch the pull-to-refresh of the layout around the web
 * view on and off, for example while it scrolls an inner list.
 */
class JavascriptBridge(private val swipeLayout: SwipeRefreshLayout) {
    @JavascriptInterface
    fun setRefreshEnabled(enabled: Boolean) {
        // JavaScript calls arrive on a background thread.
        swipeLayout.post {
            swipeLayout.isEnabled = enabled
        }
    }
}
