/*
 * Clearing onBoardLoading before showing the error lets FeedsErrorHandler, which stays silent
 * while that flag is set, report later feed errors.
 */
package app.board

import com.navercorp.nng.android.sdk.api.exception.ApiCallExceptionHandler

/**
 * ボード一覧の取得時にエラーが発生した時のエラーハンドラ。UI thread上で実行される。
 */
class BoardsErrorHandler(private val board: FeedListFragment) : ApiCallExceptionHandler() {

  override fun onErrors(code: Int, subCode: Int, errorMessage: String) {
    super.onErrors(code, subCode, errorMessage)
    board.onBoardLoading.set(false)
    board.showError(true, errorMessage)
  }
}
