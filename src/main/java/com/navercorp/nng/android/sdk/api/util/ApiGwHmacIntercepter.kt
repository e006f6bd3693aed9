/*
 * Rewrites each outgoing request's URL to what NNGHmacUtil.getEncryptUrl returns and keeps the
 * method, headers and body. If signing fails, the original URL is sent.
 */
package com.navercorp.nng.android.sdk.api.util

import okhttp3.Interceptor
import okhttp3.Response

internal class ApiGwHmacIntercepter : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequestBuilder = originalRequest.newBuilder()
        val url = originalRequest.url().toString()
        newRequestBuilder.url(NNGHmacUtil.getEncryptUrl(url))
        return chain.proceed(newRequestBuilder.build())
    }
}
