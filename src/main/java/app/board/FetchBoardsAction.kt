package app.board

import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.api.controller.ArticleServiceViewModel

/**
 * 게시판 목록을 읽어들인 뒤 [FeedListFragment.selectBoard]를 호출한다.
 * 요청을 보내지 못하면 null을 돌려준다.
 */
class FetchBoardsAction(
    val service: ArticleServiceViewModel,
    val board: FeedListFragment,
    val boardId: Int
) : () -> Unit? {
  /**
   * Always true, so every fetch from here passes requireAuth to BoardsCallback.
   */
  internal val requireAuth = true

  /**
   * Returns null if there is no activity or getBoards gives no call, and Unit once the request is
   * queued.
   */
  override fun invoke(): Unit? {
    val activity = GlobalState.activity ?: return null
    val boards = service.getBoards(activity) ?: return null
    boards.enqueue(
        BoardsCallback(board, boardId, requireAuth),
        BoardsErrorHandler(board))
    return Unit
  }
}
