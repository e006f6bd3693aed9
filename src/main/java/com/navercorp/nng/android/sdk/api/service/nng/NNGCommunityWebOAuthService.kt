package com.navercorp.nng.android.sdk.api.service.nng

import K2.e_2

import L2.a_2

import com.navercorp.nng.android.core.api.entity.WebViewCall
import com.navercorp.nng.android.sdk.api.Host

import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

object NNGCommunityWebOAuthService : a_2 {

    override val scheme: e_2 = e_2.HTTPS
    override val domain: Host = Host.NNG_API
    override val apiClass: Class<ApiService> = ApiService::class.java

    interface ApiService {
        /**
         * Unlike NNGCommunityWebService, this resolves against NNG_API, and its path starts with
         * nng_main rather than nng_main_sdk.
         */
        @f_2("/nng_main/nng_main/sdk/web/auth")
        fun getAuthorizedUrl(@t_2("redirectUrl") url: String): WebViewCall
    }
}
