package com.navercorp.nng.android.sdk.api.service

import com.navercorp.nng.android.sdk.api.Host

/**
 * A Retrofit service definition: the scheme and host its base URL is built from, and the
 * Retrofit interface to create.
 */
interface ServiceDefinition {
    val scheme: Scheme
    val domain: Host
    val apiClass: Class<*>
}
