/*
 * Wraps each Retrofit Call in an ApiCall, using the flags and ApiOptions chosen by
 * ApiCallAdapterFactory. responseType is the already unwrapped type that the converter decodes the
 * body into.
 */
package com.navercorp.nng.android.sdk.api.util.calladapter

import apiconfig.ApiOptions

import com.navercorp.nng.android.sdk.api.ApiCall

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

internal class ApiCallAdapter<T : Any>(
    private val responseType: Type,
    private val isResult: Boolean,
    private val isBody: Boolean,
    private val apiOptions: ApiOptions,
) : CallAdapter<T, ApiCall<T>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<T>): ApiCall<T> =
        ApiCall<T>(call, isBody, isResult, apiOptions)
}
