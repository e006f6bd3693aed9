package com.navercorp.nng.android.sdk.api.entity.paging

/**
 * One page of items and its cursor.
 */
data class PagingData<T>(
    val data: List<T>? = null,
    val page: Page? = null
)
