/*
 * Declares three WebViewCall requests on the NNG_WEB host. Two take a loungeId and a Long feedId
 * for the sdk_lounge and inapp_lounge paths, and the fixed sdkDetail path takes no arguments.
 */
package com.navercorp.nng.android.sdk.api.service.nng

import com.navercorp.nng.android.sdk.api.service.Scheme
import com.navercorp.nng.android.sdk.api.service.ServiceDefinition

import com.navercorp.nng.android.core.api.entity.WebViewCall
import com.navercorp.nng.android.sdk.api.Host

import retrofit2.http.GET
import retrofit2.http.Path

object NNGCommunityWebService : ServiceDefinition {

    override val scheme: Scheme = Scheme.HTTPS
    override val domain: Host = Host.NNG_WEB
    override val apiClass: Class<ApiService> = ApiService::class.java

    interface ApiService {

        /**
         * feedId is written in its decimal toString form, so 12345 gives
         * /sdk_lounge/{loungeId}/board/detail/12345.
         */
        @GET("/sdk_lounge/{loungeId}/board/detail/{feedId}")
        fun getOauthUrl(
            @Path("loungeId") loungeId: String,
            @Path("feedId") feedId: Long
        ): WebViewCall

        @GET("/sdkDetail")
        fun getRequestAuthUrl(): WebViewCall

        @GET("/inapp_lounge/{loungeId}/now/{feedId}")
        fun getArticleUrl(
            @Path("loungeId") loungeId: String,
            @Path("feedId") feedId: Long
        ): WebViewCall
    }
}
