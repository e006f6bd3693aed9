package com.navercorp.nng.android.sdk.api.entity.community

/**
 * The lounge a user joined.
 */
data class SimpleLounge(
    val loungeName: String? = null
)
