package app.board

import com.navercorp.nng.android.sdk.api.ApiCallbackForUiThread
import com.navercorp.nng.android.sdk.api.entity.community.Boards

/**
 * 라운지 가입 후 다시 읽어들인 게시판 목록을 저장하고 [action]을 실행한다.
 */
class LoungeBoardsCallback(private val board: FeedListFragment, private val action: () -> Unit) :
    ApiCallbackForUiThread<Boards>() {

  override fun onSuccess(response: Boards) {
    super.onSuccess(response)
    // The joined member now sees the member-only boards, so the list is replaced first.
    board.boards = response
    action()
  }
}
