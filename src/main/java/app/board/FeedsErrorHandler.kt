/*
 * While onBoardLoading is set, feed errors are dropped, leaving the error view and the refresh
 * spinner untouched; BoardsErrorHandler shows board-list failures.
 */
package app.board

import com.navercorp.nng.android.sdk.api.exception.ApiCallExceptionHandler

/**
 * フィード一覧の取得時にエラーが発生した時のエラーハンドラ。UI thread上で実行される。
 */
class FeedsErrorHandler(private val board: FeedListFragment) : ApiCallExceptionHandler() {

  override fun onErrors(code: Int, subCode: Int, errorMessage: String) {
    super.onErrors(code, subCode, errorMessage)
    if (board.onBoardLoading.get()) return
    board.showError(true, errorMessage)
    board.swipeRefreshLayout.isRefreshing = false
  }
}
