package app.board

import android.app.Activity
import com.navercorp.nng.android.sdk.PopupUtils

/**
 * 글쓰기를 위해 라운지에 가입한 뒤 현재 게시판으로 글쓰기 화면을 연다.
 */
class JoinDialogAction(private val activity: Activity, private val board: FeedListFragment) :
    (Boolean) -> Unit {
  override fun invoke(joined: Boolean) {
    if (!joined) return
    PopupUtils.writeFeed(activity, board.boardId)
  }
}
