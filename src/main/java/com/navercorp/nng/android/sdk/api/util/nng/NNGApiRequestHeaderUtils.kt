package com.navercorp.nng.android.sdk.api.util.nng

import naver.login.LoginApi
import sdk.session.SdkState

/**
 * Headers of NNG API calls: the signed-in user's access token as a Bearer authorization, when one
 * is held.
 */
internal object NNGApiRequestHeaderUtils {

    fun getHeaderMap(): Map<String, String> {
        val headers = HashMap<String, String>()
        // Before the login helper is set up there is no token to send.
        val token = runCatching { LoginApi.getAccessToken(SdkState.context) }.getOrNull()
        if (!token.isNullOrEmpty()) {
            headers["Authorization"] = "Bearer $token"
        }
        return headers
    }
}
