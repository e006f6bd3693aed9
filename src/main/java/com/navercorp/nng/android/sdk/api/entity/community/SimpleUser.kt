package com.navercorp.nng.android.sdk.api.entity.community

/**
 * The signed-in user as a member of the lounge. joinStatus is "JOIN" once the user joined the
 * lounge; isRestrictBySupport marks a user restricted from writing until restrictStatus's date.
 */
data class SimpleUser(
    val joinStatus: String? = null,
    val isRestrictBySupport: Boolean = false,
    val restrictStatus: RestrictStatus? = null
)

data class RestrictStatus(
    val releaseDateStr: String? = null
)
