package com.navercorp.nng.android.sdk.api.entity.error

/**
 * Body of an error answer.
 */
data class ErrorResponse(
    val errorCode: Int = 0,
    val errorMessage: String = ""
)
