package com.navercorp.nng.android.sdk.api

/**
 * HTTP status codes ApiCall sorts responses by.
 */
enum class TypeStatusCode(val code: Int) {
    SUCCESS(200),
    /** Not modified: the preloaded (cached) response stays. */
    SUCCESS_PRELOAD(304),
    /** First status whose error body carries the server's ErrorResponse. */
    ERROR_SERVER(400),
}
