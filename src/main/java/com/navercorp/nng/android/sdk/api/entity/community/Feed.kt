package com.navercorp.nng.android.sdk.api.entity.community

/**
 * One feed (article) of a board's feed list. createdAt is epoch milliseconds; blocked marks a feed
 * hidden from the list (shown as a block row).
 */
data class Feed(
    val feedId: Long = 0,
    val boardId: Int = 0,
    val boardName: String = "",
    val title: String = "",
    val contents: FeedContent? = null,
    val nickname: String = "",
    val createdAt: Long = 0,
    val commentCount: Int = 0,
    val buffCount: Int = 0,
    val representContent: FeedRepresentContent? = null,
    val blocked: Boolean = false
)
