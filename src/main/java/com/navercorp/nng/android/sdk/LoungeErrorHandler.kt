/*
 * API error handler that keeps the base handling of each error and then logs its message.
 */
package com.navercorp.nng.android.sdk

import com.navercorp.nng.android.sdk.api.exception.ApiCallExceptionHandler

import logging.ErrorLogger

class LoungeErrorHandler: ApiCallExceptionHandler() {
    override fun onErrors(code: Int, subCode: Int, errorMessage: String) {
        super.onErrors(code, subCode, errorMessage)
        ErrorLogger.log(errorMessage)
    }
}
