package com.navercorp.nng.android.sdk.api.entity.community

/**
 * Who may read the board a feed belongs to.
 */
data class BoardAuthority(
    val accessAuthorityType: BoardAuthorityType? = null
)
