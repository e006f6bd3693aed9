package com.navercorp.nng.android.sdk.api.util

import okhttp3.Interceptor
import okhttp3.Response

internal class ApiGwHmacIntercepter : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request()
        val originRequestBuilder = newRequest.newBuilder()
        val url = newRequest.url().toString()
        // Method, headers and body carry over through newBuilder; only the URL changes, and it
        // stays as-is if signing fails.
        originRequestBuilder.url(NNGHmacUtil.getEncryptUrl(url))
        return chain.proceed(originRequestBuilder.build())
    }
}
