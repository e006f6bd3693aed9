package com.navercorp.nng.android.sdk.api.entity.community

/**
 * A board. memberAccessBoard: only lounge members may read it; memberWriteBoard: only lounge
 * members may write to it.
 */
data class BoardInfo(
    val boardId: Int = 0,
    val boardName: String = "",
    val memberAccessBoard: Boolean = false,
    val memberWriteBoard: Boolean = false
)

/**
 * "All boards": board id 0 lists the feeds of every board.
 */
val ALL_BOARD: BoardInfo = BoardInfo(boardId = 0, boardName = "전체 게시판")

/**
 * The board info handed on when all boards are selected.
 */
val ALL_BOARD_INFO: BoardInfo = ALL_BOARD
