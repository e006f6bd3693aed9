package webclient

import android.app.Activity
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.navercorp.nng.android.sdk.GlobalState
import webhandler.MessageListener

/**
 * Shows a page's full-screen video over the parent activity, hiding the popup dialog meanwhile,
 * and hands the URL a page opens in a new window to the message listener. Console messages go to
 * the web view client's handlers.
 */
class VideoChromeClient : WebChromeClient() {
    var parentActivity: Activity? = null
    var messageListener: MessageListener? = null

    // Set by VideoWebViewClient when a page starts.
    var webViewClient: VideoWebViewClient? = null

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        val activity = parentActivity
        if (activity == null || customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        (activity.window.decorView as ViewGroup).addView(
            view,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        GlobalState.popupDialog?.hide()
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        GlobalState.popupDialog?.show()
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // A throwaway web view receives the new window's first navigation, which the listener
        // loads instead.
        val windowView = WebView(view.context)
        windowView.webViewClient = object : WebViewClient() {
            // The request overload calls this one, so every API level lands here.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                messageListener?.onMessageReceived(url)
                view.destroy()
                return true
            }
        }
        (resultMsg.obj as WebView.WebViewTransport).webView = windowView
        resultMsg.sendToTarget()
        return true
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return webViewClient?.onConsoleMessage(consoleMessage) ?: super.onConsoleMessage(consoleMessage)
    }
}
