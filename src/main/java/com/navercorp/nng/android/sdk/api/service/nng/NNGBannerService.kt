/*
 * Declares two HTTPS GET endpoints on the NNG_API host that fetch banners for a lounge, one from
 * the banners path and one from the downtime path. Both decode into the same BannerResponse type.
 */
package com.navercorp.nng.android.sdk.api.service.nng

import com.navercorp.nng.android.sdk.api.service.Scheme
import com.navercorp.nng.android.sdk.api.service.ServiceDefinition

import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.Host
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse

import retrofit2.http.GET
import retrofit2.http.Path

object NNGBannerService : ServiceDefinition {

    override val scheme: Scheme = Scheme.HTTPS
    override val domain: Host = Host.NNG_API
    override val apiClass: Class<ApiService> = ApiService::class.java

    interface ApiService {
        /**
         * loungeId is not marked encoded, so Retrofit percent-encodes it, including any slash,
         * which keeps it a single path segment.
         */
        @GET("/nng_main_sdk/nng_main_sdk/sdk/v2/lounges/{loungeId}/banners")
        fun getBanners(@Path("loungeId") loungeId: String): ApiCall<BannerResponse>

        @GET("/nng_main_sdk/nng_main_sdk/sdk/v2/lounges/{loungeId}/downtime")
        fun getSorryBanners(@Path("loungeId") loungeId: String): ApiCall<BannerResponse>
    }
}
