package com.navercorp.nng.android.sdk.api.entity.community

/**
 * The lounge's board list. accessibleBoardViews are the rows a user may read (group headers and
 * boards, in display order); writableBoardViews the boards the user may write to.
 */
data class Boards(
    val accessibleBoardViews: List<Board>? = null,
    val writableBoardViews: List<Board>? = null
)
