/*
 * Supplies the Retrofit setup for calls that need no extra request handling: no headers and no
 * OkHttp interceptors. ApiCallAdapterFactory wraps results in ApiCall with the given options, and
 * the generic ApiConverterFactory decodes bodies.
 */
package com.navercorp.nng.android.sdk.api.util

import apiconfig.ApiOptions
import apisupport.ApiCallSupporter

import com.navercorp.nng.android.sdk.api.util.calladapter.ApiCallAdapterFactory

import converter.ApiConverterFactory

import okhttp3.Interceptor

import retrofit2.CallAdapter
import retrofit2.Converter

internal object CommonApiCallSupporter : ApiCallSupporter {
    override val headers: Map<String, String>
        get() = emptyMap()

    override val okHttpInterceptors: List<Interceptor>
        get() = arrayListOf()

    override fun getRetrofitCallAdapterFactory(apiOptions: ApiOptions): CallAdapter.Factory =
        ApiCallAdapterFactory.create(apiOptions)

    override fun getRetrofitConverterFactory(): Converter.Factory =
        ApiConverterFactory.create()
}
