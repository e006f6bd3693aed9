package com.navercorp.nng.android.sdk.api.service

/**
 * URL scheme of a service definition.
 */
enum class Scheme(val value: String) {
    HTTPS("https"),
}
