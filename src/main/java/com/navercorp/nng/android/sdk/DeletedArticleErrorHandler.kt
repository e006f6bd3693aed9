/*
 * Logs one fixed article-not-found message for every API error, then leaves the rest of the
 * handling to ApiCallExceptionHandler.
 */
package com.navercorp.nng.android.sdk

import com.navercorp.nng.android.sdk.api.exception.ApiCallExceptionHandler
import logging.ErrorLogger

/** 게시글을 찾을 수 없을 때의 오류 처리 */
class DeletedArticleErrorHandler : ApiCallExceptionHandler() {
    override fun onErrors(code: Int, subCode: Int, errorMessage: String) {
        ErrorLogger.log("글이 삭제되었거나 찾을 수 없습니다.")

        super.onErrors(code, subCode, errorMessage)
    }
}
