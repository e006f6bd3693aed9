package app.board

/**
 * 글쓰기 버튼의 로그인 결과를 받아 [WriteCheckAction]으로 글쓰기 가능 여부를 확인한다.
 */
class WriteArticleAction(private val board: FeedListFragment) : (Boolean) -> Unit {
  /**
   * A failed or cancelled login reaches WriteCheckAction as false, which does nothing.
   */
  override fun invoke(isSuccessLogin: Boolean) {
    WriteCheckAction(board).invoke(isSuccessLogin)
  }
}
