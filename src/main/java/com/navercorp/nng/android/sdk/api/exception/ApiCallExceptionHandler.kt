/*
 * Maps any Throwable onto onErrors. An ApiCallException keeps its HTTP status and the server's
 * sub-code, and anything else reports 0 and 0. A null message becomes an empty string.
 */
package com.navercorp.nng.android.sdk.api.exception

import logging.ErrorLogger

/**
 * Receives a call's failure. processException turns it into onErrors(code, subCode, message);
 * subclasses override onErrors.
 */
open class ApiCallExceptionHandler {

    fun processException(throwable: Throwable) {
        if (throwable is ApiCallException) {
            onErrors(throwable.code, throwable.subCode, throwable.message ?: "")
        } else {
            onErrors(0, 0, throwable.message ?: "")
        }
    }

    open fun onErrors(code: Int, subCode: Int, errorMessage: String) {
        // The default only logs, so an override that calls super keeps this log line.
        logger.log("onErrors :: code(%s) subCode(%s) message(%s)", code, subCode, errorMessage)
    }

    companion object {
        private val logger = ErrorLogger("ApiCallExceptionHandler")
    }
}
