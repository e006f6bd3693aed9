/*
 * Declares one GET on the NNG_API host that returns a WebViewCall instead of an ApiCall, built
 * from the auth path plus a redirectUrl query.
 */
package com.navercorp.nng.android.sdk.api.service.nng

import com.navercorp.nng.android.sdk.api.service.Scheme
import com.navercorp.nng.android.sdk.api.service.ServiceDefinition

import com.navercorp.nng.android.core.api.entity.WebViewCall
import com.navercorp.nng.android.sdk.api.Host

import retrofit2.http.GET
import retrofit2.http.Query

object NNGCommunityWebOAuthService : ServiceDefinition {

    override val scheme: Scheme = Scheme.HTTPS
    override val domain: Host = Host.NNG_API
    override val apiClass: Class<ApiService> = ApiService::class.java

    interface ApiService {
        /**
         * Retrofit percent-encodes the redirectUrl value because encoded is left false, so a full
         * URL can be passed as is.
         */
        @GET("/nng_main/nng_main/sdk/web/auth")
        fun getAuthorizedUrl(@Query("redirectUrl") url: String): WebViewCall
    }
}
