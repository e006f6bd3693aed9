package app.board

import android.view.View
import com.navercorp.nng.android.sdk.api.entity.community.BoardInfo

/**
 * 선택된 게시판을 화면에 반영하고 그 게시판의 첫 페이지를 읽어들인다.
 * boardId는 호출 전에 [FeedListFragment.boardId]에 이미 들어 있다.
 */
class BoardSelectCallback(private val board: FeedListFragment) :
    (String, BoardInfo, Boolean) -> Unit {

  override fun invoke(boardName: String, boardInfo: BoardInfo, writeFromBoard: Boolean) {
    board.titleView.text = boardName
    board.currentBoardInfo = boardInfo
    // The write button is offered only on boards the user may write to.
    board.writeButton.visibility = if (writeFromBoard) View.VISIBLE else View.GONE
    board.onBoardLoading.set(false)
    board.loadArticles(board.boardId, true)
  }
}
