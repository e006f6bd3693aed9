/*
 * When allBoard is set, switches the fragment's boardId to the all-board entry and reports its
 * name and info to the callback with writeFromBoard true; otherwise invoking does nothing.
 */
package app.board

import com.navercorp.nng.android.sdk.api.entity.community.ALL_BOARD
import com.navercorp.nng.android.sdk.api.entity.community.ALL_BOARD_INFO
import com.navercorp.nng.android.sdk.api.entity.community.BoardInfo
import logging.Logger

class AllBoardAction(
  private val allBoard: Boolean,
  private val board: FeedListFragment,
  private val callback: (boardName: String,
  boardInfo: BoardInfo, writeFromBoard: Boolean) -> Unit) : () -> Unit {
  override fun invoke() {
    if (allBoard) {
      board.boardId = ALL_BOARD.boardId

      callback(ALL_BOARD.boardName, ALL_BOARD_INFO, true)
      Logger.info("전체게시판으로 이동합니다.")
    }
  }
}
