/*
 * A WebView that adds a JavaScript interface before its first load and skips history entries
 * ending in "sdkDetail" when going back. It can also send stored extra headers with plain URL
 * loads. Back navigation works as a pair: canGoBack counts only entries that do not end in
 * "sdkDetail", and goBack steps past runs of such entries in one jump. setWebChromeClient turns
 * JavaScript on and keeps any VideoChromeClient it is given in customChromeClient.
 */
package com.navercorp.nng.android.sdk.ui.webkit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlin.math.min
import webclient.VideoChromeClient
import webvideo.VideoJsInterface

class VideoEnabledWebView : WebView {
    var jsInterfaceAdded = false
    var customChromeClient: VideoChromeClient? = null
    private var additionalHeaders: Map<String, String> = mapOf()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Collects the URLs of entries from index 0 through the current one, leaving out those ending
     * in "sdkDetail", and needs at least two of them. Example: [home, sdkDetail, page] at index 2
     * keeps [home, page], giving true; [sdkDetail, page] keeps one, giving false.
     */
    override fun canGoBack(): Boolean {
        val backForwardList = copyBackForwardList()
        val backList = mutableListOf<String>()
        // With an empty history currentIndex is -1, so the range is empty and the result is false;
        // min also keeps the index below size.
        for (i in 0 until min(backForwardList.currentIndex + 1, backForwardList.size)) {
            backForwardList.getItemAtIndex(i)?.let {
                if (!it.url.endsWith("sdkDetail")) backList.add(it.url)
            }
        }
        return backList.size >1
    }

    override fun goBack() {
        val backForwardList = copyBackForwardList()
        // Counts from the entry before the current one; it is clamped to 0 at the first two.
        val startIndex =
            if (backForwardList.currentIndex - 1 > 0) backForwardList.currentIndex - 1 else 0
        // Starts at 1 for the move off the current entry itself.
        var steps = 1
        // Steps back further for every entry that is missing or ends with "sdkDetail".
        for (i in startIndex downTo 0) {
            val item = backForwardList.getItemAtIndex(i)
            if (item != null && !item.url.endsWith("sdkDetail")) {
                break
            }
            steps += 1
        }
        // Example: [home, sdkDetail, page] gives startIndex 1; sdkDetail adds a step, home breaks,
        // so this goes back 2 and lands on home.
        goBackOrForward(-steps)
    }

    /**
     * Turns JavaScript on whenever a chrome client is set, including null.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public override fun setWebChromeClient(client: WebChromeClient?) {
        settings.javaScriptEnabled = true
        if (client is VideoChromeClient) customChromeClient = client
        super.setWebChromeClient(client)
    }

    public override fun setWebViewClient(client: WebViewClient) {
        super.setWebViewClient(client)
    }

    override fun loadData(
        data: String,
        mimeType: String?,
        encoding: String?,
    ) {
        // A single flag covers all four load methods, so the interface is added once per view. It
        // is added before the load starts because an added interface only appears to pages loaded
        // afterwards.
        if (!jsInterfaceAdded) {
            addJavascriptInterface(VideoJsInterface(this), "_VideoEnabledWebView")
            jsInterfaceAdded = true
        }
        super.loadData(data, mimeType, encoding)
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?,
    ) {
        if (!jsInterfaceAdded) {
            addJavascriptInterface(VideoJsInterface(this), "_VideoEnabledWebView")
            jsInterfaceAdded = true
        }
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    override fun loadUrl(url: String) {
        if (!jsInterfaceAdded) {
            addJavascriptInterface(VideoJsInterface(this), "_VideoEnabledWebView")
            jsInterfaceAdded = true
        }
        // The stored headers are sent only when setHeader gave a non-empty map.
        if (additionalHeaders.isNotEmpty()) {
            super.loadUrl(url, additionalHeaders)
        } else {
            super.loadUrl(url)
        }
    }

    /**
     * Headers passed here are used as given; the headers stored through setHeader are not merged
     * in.
     */
    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        if (!jsInterfaceAdded) {
            addJavascriptInterface(VideoJsInterface(this), "_VideoEnabledWebView")
            jsInterfaceAdded = true
        }
        super.loadUrl(url, additionalHttpHeaders)
    }

    /**
     * Keeps a reference to the caller's map, not a copy, so later changes to that map show up in
     * loadUrl(url).
     */
    fun setHeader(additionalHeader: MutableMap<String, String>) {
        additionalHeaders = additionalHeader
    }
}
