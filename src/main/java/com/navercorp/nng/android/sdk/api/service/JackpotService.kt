/*
 * Declares the Retrofit endpoint that posts a JackpotBody log and expects a JackpotResponse,
 * paired with the HTTPS scheme and JACKPOT host that ServiceDefinition requires.
 */
package com.navercorp.nng.android.sdk.api.service

import com.navercorp.nng.android.core.api.entity.JackpotBody
import com.navercorp.nng.android.core.api.entity.JackpotResponse
import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.Host

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

object JackpotService : ServiceDefinition {

    override val scheme: Scheme = Scheme.HTTPS
    override val domain: Host = Host.JACKPOT
    override val apiClass: Class<ApiService> = ApiService::class.java

    interface ApiService {
        /**
         * Because of encoded = true, Retrofit puts apiMode into the path without percent-encoding,
         * so the caller must pass a path-safe value.
         */
        @POST("/jackpotlog{apiMode}/v1/logs")
        fun sendLog(
            @Path("apiMode", encoded = true) apiMode: String,
            @Body body: JackpotBody
        ): ApiCall<JackpotResponse>
    }
}
