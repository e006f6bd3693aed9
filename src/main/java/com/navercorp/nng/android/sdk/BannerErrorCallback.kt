package com.navercorp.nng.android.sdk

import com.navercorp.nng.android.sdk.api.exception.ApiCallExceptionHandler
import logging.ErrorLogger

/** 점검 배너를 받지 못했을 때의 오류 처리: 아무 페이지도 열지 않는다 */
internal class BannerErrorCallback : ApiCallExceptionHandler() {
    override fun onErrors(code: Int, subCode: Int, errorMessage: String) {
        super.onErrors(code, subCode, errorMessage)
        ErrorLogger.log(errorMessage)
    }
}
