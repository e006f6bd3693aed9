/*
 * Covers the current user's link to a lounge on the NNG_API host. The member/lounges/{loungeId}/me
 * path is read with GET as a SimpleUser and hit with POST to get a SimpleLounge, and a separate
 * gameUsers POST sends a GameIdParam.
 */
package com.navercorp.nng.android.sdk.api.service.nng

import com.navercorp.nng.android.sdk.api.service.Scheme
import com.navercorp.nng.android.sdk.api.service.ServiceDefinition

import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.Host
import com.navercorp.nng.android.sdk.api.entity.community.GameIdParam
import com.navercorp.nng.android.sdk.api.entity.community.SimpleLounge
import com.navercorp.nng.android.sdk.api.entity.community.SimpleUser

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

object NNGProfileService : ServiceDefinition {
    override val scheme: Scheme = Scheme.HTTPS
    override val domain: Host = Host.NNG_API
    override val apiClass: Class<ApiService> = ApiService::class.java

    interface ApiService {
        @GET("/nng_main_sdk/nng_naver_sdk/sdk/v1/member/lounges/{loungeId}/me")
        fun getLoungeUser(@Path("loungeId") loungeId: String): ApiCall<SimpleUser>

        /**
         * This POST declares no body, so Retrofit sends an empty request body to the same path
         * that getLoungeUser reads.
         */
        @POST("/nng_main_sdk/nng_naver_sdk/sdk/v1/member/lounges/{loungeId}/me")
        fun postLoungeUser(@Path("loungeId") loungeId: String): ApiCall<SimpleLounge>

        /**
         * The GameIdParam goes out through the Retrofit converter, and Void discards any response
         * body, so only success or failure reaches the caller.
         */
        @POST("/nng_main_sdk/nng_naver_sdk/sdk/v1/lounges/{loungeId}/gameUsers")
        fun postGameUser(
            @Path("loungeId") loungeId: String,
            @Body param: GameIdParam
        ): ApiCall<Void>
    }
}
