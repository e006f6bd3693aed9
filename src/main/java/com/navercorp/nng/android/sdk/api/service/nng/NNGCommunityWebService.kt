package com.navercorp.nng.android.sdk.api.service.nng

import K2.e_2

import L2.a_2

import com.navercorp.nng.android.core.api.entity.WebViewCall
import com.navercorp.nng.android.sdk.api.Host

import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2

object NNGCommunityWebService : a_2 {

    override val scheme: e_2 = e_2.HTTPS
    override val domain: Host = Host.NNG_WEB
    override val apiClass: Class<ApiService> = ApiService::class.java

    interface ApiService {

        /**
         * getOauthUrl and getArticleUrl take the same lounge and feed ids but point at different
         * page trees: sdk_lounge/board/detail versus inapp_lounge/now.
         */
        @f_2("/sdk_lounge/{loungeId}/board/detail/{feedId}")
        fun getOauthUrl(
            @s_2("loungeId") loungeId: String,
            @s_2("feedId") feedId: Long
        ): WebViewCall

        @f_2("/sdkDetail")
        fun getRequestAuthUrl(): WebViewCall

        @f_2("/inapp_lounge/{loungeId}/now/{feedId}")
        fun getArticleUrl(
            @s_2("loungeId") loungeId: String,
            @s_2("feedId") feedId: Long
        ): WebViewCall
    }
}
