package com.navercorp.nng.android.sdk.api.service.nng

import K2.e_2

import L2.a_2

import com.navercorp.nng.android.core.api.entity.JackpotBody
import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.Host

import retrofit2.http.POST as o_2

object NNGAnalyticsService : a_2 {

    override val scheme: e_2 = e_2.HTTPS
    override val domain: Host = Host.NNG_ANALYTICS_API
    override val apiClass: Class<ApiService> = ApiService::class.java

    interface ApiService {
        /**
         * Sends the same JackpotBody type as JackpotService.sendLog but to NNG_ANALYTICS_API, and
         * ApiCall<Void> means no response entity is read.
         */
        @o_2("/g/v1/nng")
        fun postLog(@retrofit2.http.Body log: JackpotBody): ApiCall<Void>
    }
}
