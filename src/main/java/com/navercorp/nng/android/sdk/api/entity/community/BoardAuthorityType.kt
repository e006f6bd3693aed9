package com.navercorp.nng.android.sdk.api.entity.community

enum class BoardAuthorityType {
    /** anyone */
    ALL,
    /** lounge members only */
    MEMBER
}
