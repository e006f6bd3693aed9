package com.navercorp.nng.android.core.api.entity

/**
 * A web page address built from a service definition, for loading in a WebView.
 */
class WebViewCall(val url: String)
