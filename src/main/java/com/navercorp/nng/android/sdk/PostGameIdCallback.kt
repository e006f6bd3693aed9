package com.navercorp.nng.android.sdk

import com.navercorp.nng.android.sdk.api.ApiCallbackForUiThread
import logging.ErrorLogger
import sdk.session.SdkState

/**
 * The game id reached the server, so a kept id no longer waits to be posted.
 */
class PostGameIdCallback : ApiCallbackForUiThread<Any?>() {
    override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        SdkState.gameId = null
        logger.log("game id posted")
    }

    companion object {
        private val logger = ErrorLogger("PostGameIdCallback")
    }
}
