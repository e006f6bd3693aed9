package com.navercorp.nng.android.sdk.api.entity.community

/**
 * The body of a feed: its text and the url of its image, if any.
 */
data class FeedContent(
    val text: String = "",
    val imageUrl: String? = null
)
