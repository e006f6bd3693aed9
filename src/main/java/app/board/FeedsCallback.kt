/*
 * On a successful feed call, stops the pull-to-refresh spinner, fills the adapter and records the
 * paging state.
 */
package app.board

import android.app.Activity
import com.navercorp.nng.android.sdk.api.ApiCallbackForUiThreadWithProgress
import com.navercorp.nng.android.sdk.api.entity.community.Feeds

/**
 * フィード一覧を取得し終わった時のコールバック(成功)。UI thread上で実行される。
 */
class FeedsCallback(
    private val board: FeedListFragment,
    private val reset: Boolean,
    activity: Activity
) : ApiCallbackForUiThreadWithProgress<Feeds>(activity) {

  override fun onSuccess(response: Feeds) {
    super.onSuccess(response)
    board.swipeRefreshLayout.isRefreshing = false

    val nowLoaded = response.feeds?.data
    if (nowLoaded != null) {
      // With reset, the old rows are cleared even when data is null, so a refresh that returns
      // nothing leaves an empty list; without reset, new rows are appended.
      if (reset) {
        board.adapter.items.clear()
      }
      board.adapter.items.addAll(nowLoaded)
      board.adapter.notifyDataSetChanged()
    } else {
      if (reset) {
        board.adapter.items.clear()
      }
      board.adapter.notifyDataSetChanged()
    }

    // 次のページがあるかどうかを確認する
    val pageAttr = response.feeds?.page
    if (pageAttr != null) {
      // pagingFinished is only ever set to true here; storing a new nextPage does not clear it.
      if (pageAttr.isEndNextPage.not()) {
        // 次のページがあるならページオブジェクトを記録しておく
        board.nextPage = pageAttr
      } else {
        // 次のページがないなら、ページング終了
        board.pagingFinished = true
      }
    } else {
      // 異常系の場合も、ページング終了として扱う
      board.pagingFinished = true
    }
  }
}
