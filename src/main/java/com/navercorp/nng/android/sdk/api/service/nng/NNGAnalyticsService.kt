/*
 * Declares a single HTTPS POST of a JackpotBody to the NNG_ANALYTICS_API host, the same body type
 * that JackpotService sends to its own host.
 */
package com.navercorp.nng.android.sdk.api.service.nng

import com.navercorp.nng.android.sdk.api.service.Scheme
import com.navercorp.nng.android.sdk.api.service.ServiceDefinition

import com.navercorp.nng.android.core.api.entity.JackpotBody
import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.Host

import retrofit2.http.Body
import retrofit2.http.POST

object NNGAnalyticsService : ServiceDefinition {

    override val scheme: Scheme = Scheme.HTTPS
    override val domain: Host = Host.NNG_ANALYTICS_API
    override val apiClass: Class<ApiService> = ApiService::class.java

    interface ApiService {
        /**
         * Void tells Retrofit to discard the response body, so callers get no payload back.
         */
        @POST("/g/v1/nng")
        fun postLog(@Body log: JackpotBody): ApiCall<Void>
    }
}
