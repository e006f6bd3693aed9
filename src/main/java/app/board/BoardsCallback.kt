/*
 * On a successful board-list call, stores the result on the fragment and then selects the boardId
 * with the requireAuth flag given at construction.
 */
package app.board

import com.navercorp.nng.android.sdk.api.ApiCallbackForUiThread
import com.navercorp.nng.android.sdk.api.entity.community.Boards

/**
 * ボード一覧を取得し終わった時のコールバック(成功)。UI thread上で実行されるので、UIを直接更新してよい。
 */
class BoardsCallback(private val board: FeedListFragment, private val boardId: Int, private val requireAuth: Boolean) :
    ApiCallbackForUiThread<Boards>() {

  override fun onSuccess(response: Boards) {
    super.onSuccess(response)

    // ボード一覧をUIに表示
    board.boards = response
    board.selectBoard(boardId, requireAuth)
  }
}
