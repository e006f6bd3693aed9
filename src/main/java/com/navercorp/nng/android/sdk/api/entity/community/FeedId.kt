package com.navercorp.nng.android.sdk.api.entity.community

/**
 * The feed id a temporary feed id resolves to.
 */
data class FeedId(
    val feedId: Long = 0
)
