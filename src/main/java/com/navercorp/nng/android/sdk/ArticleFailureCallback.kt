package com.navercorp.nng.android.sdk

import com.navercorp.nng.android.sdk.api.exception.ApiCallExceptionHandler
import logging.ErrorLogger

/** 임시 게시글 아이디를 풀지 못했을 때의 오류 처리 */
internal class ArticleFailureCallback : ApiCallExceptionHandler() {
    override fun onErrors(code: Int, subCode: Int, errorMessage: String) {
        ErrorLogger.log("글이 삭제되었거나 찾을 수 없습니다.")

        super.onErrors(code, subCode, errorMessage)
    }
}
