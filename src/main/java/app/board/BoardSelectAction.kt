package app.board

import com.navercorp.nng.android.sdk.api.entity.community.Board
import com.navercorp.nng.android.sdk.api.entity.community.BoardInfo
import kotlin.jvm.internal.Ref

class BoardSelectAction(
  private val callback: (boardName: String,
    boardInfo: BoardInfo, writeFromBoard: Boolean) -> Unit,
  private val board: Board,
  private val canWrite: Ref.BooleanRef) : () -> Unit {
  /**
   * canWrite is a shared Ref, so its value is read when this runs, not when the action is built.
   */
  override fun invoke() = callback(board.board.boardName, board.board, canWrite.element)
}
