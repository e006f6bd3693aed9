/*
 * Supplies the Retrofit setup for NNG API calls: headers from NNGApiRequestHeaderUtils and an
 * ApiGwHmacIntercepter that rewrites each request URL. ApiCallAdapterFactory produces ApiCall
 * results, and NNGApiConverterFactory decodes bodies.
 */
package com.navercorp.nng.android.sdk.api.util

import apiconfig.ApiOptions
import apisupport.ApiCallSupporter

import com.navercorp.nng.android.sdk.api.util.calladapter.ApiCallAdapterFactory
import com.navercorp.nng.android.sdk.api.util.nng.NNGApiRequestHeaderUtils
import com.navercorp.nng.android.sdk.api.util.nng.converter.NNGApiConverterFactory

import okhttp3.Interceptor

import retrofit2.CallAdapter
import retrofit2.Converter

internal object NNGApiCallSupporter : ApiCallSupporter {
    /**
     * This is a getter, so the header map is fetched again on every access instead of being fixed
     * at first use.
     */
    override val headers: Map<String, String>
        get() = NNGApiRequestHeaderUtils.getHeaderMap()

    override val okHttpInterceptors: List<Interceptor>
        get() = arrayListOf(ApiGwHmacIntercepter())

    override fun getRetrofitCallAdapterFactory(apiOptions: ApiOptions): CallAdapter.Factory =
        ApiCallAdapterFactory.create(apiOptions)

    override fun getRetrofitConverterFactory(): Converter.Factory = NNGApiConverterFactory.create()
}
