/*
 * Handles a failed game id post. The base handler logs the code, sub-code and message, and then
 * the message alone goes to ErrorLogger.
 */
package com.navercorp.nng.android.sdk

import com.navercorp.nng.android.sdk.api.exception.ApiCallExceptionHandler
import logging.ErrorLogger

/** 게임 아이디 등록 실패 처리 */
class PostGameIdErrorHandler : ApiCallExceptionHandler() {
    override fun onErrors(code: Int, subCode: Int, errorMessage: String) {
        super.onErrors(code, subCode, errorMessage)
        ErrorLogger.log(errorMessage)
    }
}
