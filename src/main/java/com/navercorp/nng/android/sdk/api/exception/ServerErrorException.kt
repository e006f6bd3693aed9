package com.navercorp.nng.android.sdk.api.exception

/**
 * An error response whose body the server filled with its error code and message.
 */
class ServerErrorException(
    statusCode: Int,
    errorCode: Int,
    errorMessage: String?,
) : ApiCallException(statusCode, errorCode, errorMessage)
