package com.navercorp.nng.android.sdk.api.entity.community

/**
 * Body that links the host game's user id to the lounge user.
 */
data class GameIdParam(
    val gameId: String
)
