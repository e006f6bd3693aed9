package com.navercorp.nng.android.sdk.api.entity.community

import java.io.Serializable

/**
 * Answer to a feed post: the id of the new feed. Serializable because it travels in the posting
 * data of the success broadcast.
 */
data class ObleRexResponse(
    val feedId: Long = 0
) : Serializable
