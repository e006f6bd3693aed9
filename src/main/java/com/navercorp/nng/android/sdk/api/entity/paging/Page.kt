package com.navercorp.nng.android.sdk.api.entity.paging

/**
 * Paging cursor. next holds the query parameters that ask for the following page (sent back as
 * they came); isEndNextPage is true on the last page.
 */
data class Page(
    val next: Map<String, String> = emptyMap(),
    val isEndNextPage: Boolean = false
) {
    companion object {
        /** No cursor: the first page. */
        val FIRST_PAGE = Page()
    }
}
