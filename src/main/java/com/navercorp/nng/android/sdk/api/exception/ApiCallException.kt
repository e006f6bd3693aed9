package com.navercorp.nng.android.sdk.api.exception

/**
 * A failed API call: code is the HTTP status (0 when there was none), subCode the server's error
 * code.
 */
open class ApiCallException(
    val code: Int,
    val subCode: Int,
    message: String?,
) : Exception(message)
