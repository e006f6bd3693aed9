package apisupport

import apiconfig.ApiOptions
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * What a host needs for its Retrofit client: request headers, OkHttp interceptors, call adapter and
 * converter factories.
 */
interface ApiCallSupporter {
    val headers: Map<String, String>

    val okHttpInterceptors: List<Interceptor>

    fun getRetrofitCallAdapterFactory(apiOptions: ApiOptions): CallAdapter.Factory

    fun getRetrofitConverterFactory(): Converter.Factory
}
