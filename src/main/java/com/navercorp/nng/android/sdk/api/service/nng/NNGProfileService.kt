package com.navercorp.nng.android.sdk.api.service.nng

import K2.e_2

import L2.a_2

import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.Host
import com.navercorp.nng.android.sdk.api.entity.community.GameIdParam
import com.navercorp.nng.android.sdk.api.entity.community.SimpleLounge
import com.navercorp.nng.android.sdk.api.entity.community.SimpleUser

import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2

object NNGProfileService : a_2 {
    override val scheme: e_2 = e_2.HTTPS
    override val domain: Host = Host.NNG_API
    override val apiClass: Class<ApiService> = ApiService::class.java

    interface ApiService {
        @f_2("/nng_main_sdk/nng_naver_sdk/sdk/v1/member/lounges/{loungeId}/me")
        fun getLoungeUser(@s_2("loungeId") loungeId: String): ApiCall<SimpleUser>

        /**
         * Same path as getLoungeUser. Only the method annotation and the result type differ:
         * SimpleLounge here versus SimpleUser there.
         */
        @o_2("/nng_main_sdk/nng_naver_sdk/sdk/v1/member/lounges/{loungeId}/me")
        fun postLoungeUser(@s_2("loungeId") loungeId: String): ApiCall<SimpleLounge>

        /**
         * The game id travels in param rather than the path, and ApiCall<Void> means no response
         * entity is read.
         */
        @o_2("/nng_main_sdk/nng_naver_sdk/sdk/v1/lounges/{loungeId}/gameUsers")
        fun postGameUser(
            @s_2("loungeId") loungeId: String,
            @retrofit2.http.Body param: GameIdParam
        ): ApiCall<Void>
    }
}
