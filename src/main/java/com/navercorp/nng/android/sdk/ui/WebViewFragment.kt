/*
 * Hosts a WebView in a popup fragment, configures it in createView, and sends every page load
 * through onMessageReceived. A string message becomes the URL to load. A board detail URL under
 * /sdk_lounge/ is held in oauthLandingUrl while an auth URL is loaded first, and the next
 * onPageStarted hands the held URL to window.nng.onLoadDetail along with a bearer token or "null".
 * If a non-main-frame ERROR_UNKNOWN arrives while that URL is pending, it moves to fallbackUrl,
 * which the next page start loads directly. Page events are then forwarded to
 * pageFinishedListener. createView must run before the view is attached, because the attach and
 * detach hooks use the lateinit webView.
 */
package com.navercorp.nng.android.sdk.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import naver.login.LoginApi
import popup.stack.PopupFragment
import board.JavascriptBridge
import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.PageListener
import com.navercorp.nng.android.sdk.PopupUtils
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.controller.ArticleServiceViewModel
import com.navercorp.nng.android.sdk.api.service.nng.NNGCommunityWebService
import com.navercorp.nng.android.sdk.ui.webkit.VideoEnabledWebView
import services.ServiceProvider
import logging.LoggerFactory
import org.json.JSONObject
import webclient.PageEventListener
import webclient.VideoChromeClient
import webclient.VideoWebViewClient
import webhandler.CertificateErrorHandler
import webhandler.ConsoleMessageHandler
import webhandler.DownloadHandler
import webhandler.HttpErrorHandler
import webhandler.MessageListener
import webhandler.ResourceErrorHandler
import webhandler.UrlOverrideHandler
import webhandler.ViewLifecycleCallbacks
import webpicker.WebViewFileUploader

class WebViewFragment : PopupFragment, ViewLifecycleCallbacks,
    MessageListener, PageEventListener {
    private val logger = LoggerFactory.getLogger("WegView")
    lateinit var root: View
    lateinit var webView: VideoEnabledWebView
    lateinit var webViewClient: VideoWebViewClient
    lateinit var webChromeClient: VideoChromeClient
    lateinit var webViewFileUploader: WebViewFileUploader

    // 원하는 onPageFinished 이벤트를 받기 위해 별도로 등록할 수 있는 change 이벤트
    var pageFinishedListener: PageEventListener? = null

    // 웹뷰에서 처음으로 요청하는 URL
    var firstLoadingUrl: String? = null

    // OAuth 처리 후 요청을 진행할 상세페이지 URL
    var oauthLandingUrl: String? = null
    /**
     * Filled only by onReceivedError from a pending oauthLandingUrl. The next onPageStarted loads
     * it directly and clears it.
     */
    var fallbackUrl: String? = null

    // 웹뷰 콘텐츠가 초기화 되었는지 여부
    var initialized: Boolean = false

    // 웹뷰 페이지 최종 컨텐츠 로딩완료 시간
    var loadingTime: Long = 0

    // APIServiceViewModel
    var apiServiceViewModel: ArticleServiceViewModel = ArticleServiceViewModel.instance
    lateinit var swipeLayout: SwipeRefreshLayout

    /**
     * Read once in createView, so a new name takes effect only if it is set before that call.
     */
    var JAVASCRIPT_INTERFACE_ANDROID: String = "NngSdk"

    // CookieManager 사용 여부
    var useCookieManager = true

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    // 새로고침으로 페이지 다시 불러오기
    private fun reloadWebView(fragment: WebViewFragment) {
        fragment.webView.reload()
    }

    override fun createView(inflater: LayoutInflater): View {
        // 자식 레이아웃을 부모 레이아웃에 넣기 (두번째 인자가 부모)
        root = inflater.inflate(R.layout.nng_frag_webview, this, true)

        swipeLayout = root.findViewById(R.id.nng_refresh_layout)
        webView = root.findViewById(R.id.nng_webview)

        webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)

        // 자바스크립트 허용
        webView.settings.javaScriptEnabled = true

        // DOM 스토리지 enable
        webView.settings.domStorageEnabled = true

        // javascript 에서 webview 호출을 위한 user-agent 변조(nng-1.3.8로 전송)
        webView.settings.userAgentString =
            webView.settings.userAgentString.replace(" wv", "wv nng-1.3.8")
        webView.setVerticalScrollbarOverlay(true)
        webView.setHorizontalScrollbarOverlay(true)

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.requestFocus()

        // The bridge is exposed to page scripts under the name held in
        // JAVASCRIPT_INTERFACE_ANDROID.
        val jsInterface = JavascriptBridge(swipeLayout)

        // JS => 네이티브 통신: 'NngSdk' 인터페이스
        webView.addJavascriptInterface(jsInterface, JAVASCRIPT_INTERFACE_ANDROID)
        // When useCookieManager is true, the cookie block below overwrites this with NEVER_ALLOW.
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // Cached resources are used even when expired, and the network is used only on a cache
        // miss.
        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        webView.settings.useWideViewPort = true

        // smooth transition 사용
        webView.settings.setEnableSmoothTransition(true)

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.setBackgroundColor(
            ResourcesCompat.getColor(
                getResources(),
                R.color.NNG_g_d8,
                null
            )
        )

        apiServiceViewModel = ArticleServiceViewModel.instance

        if (useCookieManager) {
            try {
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                // This line runs only if the two cookie calls before it do not throw. Any
                // exception in this block leaves ALWAYS_ALLOW in place.
                webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                cookieManager.setAcceptThirdPartyCookies(webView, true)
            } catch (e: Exception) {
                // 쿠키 설정 실패는 무시
            }
        }

        // handlers
        webViewClient = VideoWebViewClient(this).apply {
            addHandler(UrlOverrideHandler(this@WebViewFragment))
            addHandler(ResourceErrorHandler(this@WebViewFragment))
            addHandler(CertificateErrorHandler(this@WebViewFragment))
            addHandler(HttpErrorHandler(this@WebViewFragment))
            addHandler(ConsoleMessageHandler(this@WebViewFragment))
            addHandler(DownloadHandler(this@WebViewFragment))
        }
        webViewFileUploader = WebViewFileUploader(GlobalState.activity)

        // Wiring the listener here routes the client's page events to onPageStarted,
        // onReceivedError and onPageFinished in this class.
        webViewClient.pageEventListener = this
        webChromeClient = VideoChromeClient()
        webChromeClient.messageListener = this
        webChromeClient.parentActivity = GlobalState.activity

        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient

        // onPageFinished clears the refreshing indicator that this pull-to-refresh starts.
        swipeLayout.setOnRefreshListener {
            reloadWebView(this@WebViewFragment)
        }
        this.initialized = true

        // 처음 요청할 URL 로딩
        onMessageReceived(firstLoadingUrl)

        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.debug("onCreate")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getParentActivity(): Activity {
        // Throws if GlobalState.activity has not been set.
        return GlobalState.activity!!
    }

    override fun onPageStarted(view: WebView, url: String?) {
        // A pending detail URL is handled on the first page start after the auth URL is loaded.
        if (!oauthLandingUrl.isNullOrEmpty()) {
            // 로그인 토큰과 함께 상세페이지 로딩을 요청
            val userData: String
            if (LoginApi.isLoggedIn(PopupUtils.getCurrentActivity()!!)) {
                val bearerToken =
                    "Bearer " + LoginApi.getAccessToken(PopupUtils.getCurrentActivity()!!)
                // JSONObject.quote turns both values into escaped JS string literals. For example,
                // token abc yields window.nng.onLoadDetail("Bearer abc","…detail url…");
                userData = "window.nng.onLoadDetail(${JSONObject.quote(bearerToken)},${JSONObject.quote(oauthLandingUrl)});"
            } else {
                // When not logged in, the quoted string "null" is passed, not JS null.
                userData = "window.nng.onLoadDetail(\"null\",${JSONObject.quote(oauthLandingUrl)});"
            }

            view.evaluateJavascript(userData, null)

            // Clearing oauthLandingUrl makes the injection run only once, while firstLoadingUrl
            // keeps the detail URL.
            firstLoadingUrl = oauthLandingUrl
            oauthLandingUrl = null
        } else if (fallbackUrl != null && fallbackUrl!!.isNotEmpty()) {
            // fallbackUrl is cleared before the resulting page start fires, so it is loaded only
            // once.
            view.loadUrl(fallbackUrl!!)
            firstLoadingUrl = fallbackUrl
            fallbackUrl = null
        }

        pageFinishedListener?.onPageStarted(view, url)

        // 쿠키 flush
        if (useCookieManager) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.flush()
        }
    }

    override fun onReceivedError(view: WebView, errorCode: Int, isForMainFrame: Boolean) {
        // Only an unknown error on a subresource moves a pending landing URL to fallbackUrl.
        // Main-frame errors and other codes are only forwarded.
        if (errorCode == WebViewClient.ERROR_UNKNOWN &&
            !isForMainFrame
        ) {
            if (this.oauthLandingUrl.isNullOrEmpty().not()) {
                fallbackUrl = oauthLandingUrl
                oauthLandingUrl = null
            }
        }

        // This forwards the fragment's webView field rather than the view parameter.
        pageFinishedListener?.onReceivedError(webView, errorCode, isForMainFrame)
    }

    override fun onPageFinished(view: WebView, url: String?) {

        // 로딩 완료 시간 기록
        loadingTime = System.currentTimeMillis()

        swipeLayout.isRefreshing = false

        pageFinishedListener?.onPageFinished(view, url)
    }

    override fun onMessageReceived(message: Any?) {
        (message as? String)?.let {
            this.firstLoadingUrl = it

            // Both substrings must appear, as in ".../sdk_lounge/x/board/detail/5".
            if (firstLoadingUrl?.contains("/sdk_lounge/") == true &&
                firstLoadingUrl?.contains("/board/detail/") == true
            ) {
                // OAuth 후속이 필요한 상세보기 페이지 요청인 경우
                oauthLandingUrl = this.firstLoadingUrl
                // The provider is initialized before the service lookup on the next line.
                ServiceProvider.instance.ensureInitialized()
                this.firstLoadingUrl =
                    ServiceProvider.get<NNGCommunityWebService.ApiService>(NNGCommunityWebService)
                        .getRequestAuthUrl().url
            }

            // When the redirect applies, this loads the auth URL in place of the detail URL.
            this.firstLoadingUrl?.let { requestUrl ->
                webView.loadUrl(requestUrl)
            }
        }

        (message as? PageListener)?.let {
            it.action.invoke()
        }
    }

    override fun onDestroy() {
        logger.debug("onDestroy")
    }

    override fun onStop() {
        logger.debug("onStop")
    }

    override fun onViewPause() {
        logger.debug("onPause")
    }

    override fun onViewResume() {
        logger.debug("onResume")
    }

    override fun onResumeFragment() {
        logger.debug("onResume")
    }

    override fun getAnchorViewUsingByKeyboardDetector(): View {
        return swipeLayout
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // resumeTimers acts on the timers of every WebView in the process, not only this one.
        webView.resumeTimers()
        webView.onResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 외부에서 등록한 리스너 해제
        pageFinishedListener = null

        webView.onPause()
        // pauseTimers likewise pauses timers for every WebView in the process.
        webView.pauseTimers()
        webView.destroy()
    }

    fun setParentActivityForFullscreen(activity: Activity) {
        // This replaces the GlobalState.activity assigned in createView. Because webChromeClient
        // is lateinit, it must be called after createView.
        webChromeClient.parentActivity = activity
    }
}
