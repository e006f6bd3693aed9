package app.board

import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.api.controller.ArticleServiceViewModel
import kotlin.jvm.internal.Ref

/**
 * 게시판 목록을 읽어들인 뒤 [FeedListFragment.selectBoard]를 호출한다.
 * 요청을 보내지 못하면 null을 돌려준다.
 */
class FetchBoardsAction(
    val serviceRef: Ref.ObjectRef<ArticleServiceViewModel>,
    val board: FeedListFragment,
    val pageNo: Int
) : () -> Unit? {
  /**
   * Always true, so every fetch from here passes reset to BoardsCallback.
   */
  internal val refresh = true

  /**
   * Returns null if there is no activity or getBoards gives no call, and Unit once the request is
   * queued.
   */
  override fun invoke(): Unit? {
    val activity = GlobalState.activity ?: return null
    val boards = serviceRef.element.getBoards(activity) ?: return null
    boards.enqueue(
        BoardsCallback(board, pageNo, refresh),
        BoardsErrorHandler(board))
    return Unit
  }
}
