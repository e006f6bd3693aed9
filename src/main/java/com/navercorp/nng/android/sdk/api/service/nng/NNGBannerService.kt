package com.navercorp.nng.android.sdk.api.service.nng

import K2.e_2

import L2.a_2

import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.Host
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse

import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2

object NNGBannerService : a_2 {

    override val scheme: e_2 = e_2.HTTPS
    override val domain: Host = Host.NNG_API
    override val apiClass: Class<ApiService> = ApiService::class.java

    interface ApiService {
        @f_2("/nng_main_sdk/nng_main_sdk/sdk/v2/lounges/{loungeId}/banners")
        fun getBanners(@s_2("loungeId") loungeId: String): ApiCall<BannerResponse>

        /**
         * Shares the v2 lounge path and BannerResponse type with getBanners but reads the downtime
         * resource, so callers can parse both results the same way.
         */
        @f_2("/nng_main_sdk/nng_main_sdk/sdk/v2/lounges/{loungeId}/downtime")
        fun getSorryBanners(@s_2("loungeId") loungeId: String): ApiCall<BannerResponse>
    }
}
