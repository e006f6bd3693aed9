/*
 * Lets Retrofit service methods return ApiCall or WebViewCall. For ApiCall<X> it unwraps X to find
 * the type the converter should decode and records whether the caller wants the bare body or a
 * wrapper. It then passes these to ApiCallAdapter.
 */
package com.navercorp.nng.android.sdk.api.util.calladapter

import apiconfig.ApiOptions

import apisupport.WebViewCallAdapter

import com.navercorp.nng.android.core.api.entity.WebViewCall
import com.navercorp.nng.android.sdk.api.ApiCall

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import javax.xml.transform.Result

import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit

internal class ApiCallAdapterFactory
private constructor(
    val apiOptions: ApiOptions
) : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        val rawReturnType = getRawType(returnType)

        // Returning null tells Retrofit to try its next registered factory for any other return
        // type.
        if (rawReturnType != ApiCall::class.java && rawReturnType != WebViewCall::class.java)
            return null

        if (rawReturnType == WebViewCall::class.java) {
            return WebViewCallAdapter<Any>(retrofit)
        }
        // A raw ApiCall with no type argument fails here with IllegalStateException.
        check(returnType is ParameterizedType) { "ApiCall must have generic type (e.g., ApiCall<ResponseBody>)" }
        val responseType = getParameterUpperBound(0, returnType)
        val rawType = getRawType(responseType)
        // ApiCall<Response<User>> gives responseType User with both flags false. ApiCall<User>
        // falls through to the last branch with User and isBody true. getParameterUpperBound turns
        // ApiCall<? extends Foo> into Foo.
        return if (rawType == Response::class.java) {
            check(responseType is ParameterizedType) { "Response must be parameterized" + " as Response<Foo> or Response<? extends Foo>" }
            ApiCallAdapter<Any>(
                getParameterUpperBound(0, responseType),
                isResult = false,
                isBody = false,
                apiOptions
            )
        } else if (rawType == Result::class.java) {
            check(responseType is ParameterizedType) { "Result must be parameterized" + " as Result<Foo> or Result<? extends Foo>" }
            ApiCallAdapter<Any>(getParameterUpperBound(0, responseType),
                true, false, apiOptions
            )
        } else {
            ApiCallAdapter<Any>(
                responseType,
                isResult = false,
                isBody = true,
                apiOptions
            )
        }
    }

    companion object {
        /**
         * The constructor is private, so instances come only from here; with no argument,
         * ApiOptions.DEFAULT is used.
         */
        fun create(apiOptions: ApiOptions = ApiOptions.DEFAULT) =
            ApiCallAdapterFactory(apiOptions)
    }
}
