package com.navercorp.nng.android.sdk.api.entity.community

import com.navercorp.nng.android.sdk.api.entity.paging.PagingData

/**
 * One page of a board's feeds and the cursor of the next page.
 */
data class Feeds(
    val feeds: PagingData<Feed>? = null
)
