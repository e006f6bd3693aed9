package com.navercorp.nng.android.sdk.api.service

import K2.e_2

import L2.a_2

import com.navercorp.nng.android.core.api.entity.JackpotBody
import com.navercorp.nng.android.core.api.entity.JackpotResponse
import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.Host

import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2

object JackpotService : a_2 {

    override val scheme: e_2 = e_2.HTTPS
    override val domain: Host = Host.JACKPOT
    override val apiClass: Class<ApiService> = ApiService::class.java

    interface ApiService {
        /**
         * apiMode is joined straight onto "jackpotlog" with no slash between them, so whatever it
         * holds becomes part of that one path segment.
         */
        @o_2("/jackpotlog{apiMode}/v1/logs")
        fun sendLog(
            @s_2("apiMode", encoded = true) apiMode: String,
            @retrofit2.http.Body body: JackpotBody
        ): ApiCall<JackpotResponse>
    }
}
