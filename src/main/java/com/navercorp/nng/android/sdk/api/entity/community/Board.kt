package com.navercorp.nng.android.sdk.api.entity.community

/**
 * One row of a board list. A "BOARD_GROUP" row carries only groupName; a "BOARD" row carries its
 * board.
 */
data class Board(
    val viewType: String = "BOARD",
    val groupName: String = "",
    val board: BoardInfo = BoardInfo()
)
