/*
 * On lounge selection, requests the board list and passes one LoungeBoardAction, built for that
 * lounge, to both the success callback and the error handler.
 */
package app.board

import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.api.controller.ArticleServiceViewModel
import com.navercorp.nng.android.sdk.api.entity.community.Board
import com.navercorp.nng.android.sdk.api.entity.community.BoardInfo
import com.navercorp.nng.android.sdk.api.entity.community.SimpleLounge
import kotlin.jvm.internal.Ref

class LoungeSelectAction(
  private val board: FeedListFragment,
  private val callback: (boardName: String,
  boardInfo: BoardInfo, writeFromBoard: Boolean) -> Unit,
  private val readableBoard: Board,
  private val canWrite: Ref.BooleanRef) : (SimpleLounge) -> Unit {

  override fun invoke(lounge: SimpleLounge) {
    val action = LoungeBoardAction(board, lounge, callback, readableBoard, canWrite)
    val service = ArticleServiceViewModel.instance

    // 選択されたラウンジのボード一覧を取得する
    val activity = GlobalState.activity ?: return
    val boards = service.getBoards(activity) ?: return

    boards.enqueue(
      LoungeBoardsCallback(board, action),
      LoungeBoardsErrorHandler(action))
  }
}
