/*
 * Lets a FetchBoardsAction serve wherever a (Boolean) -> Unit callback is expected.
 */
package app.board

/**
 * 인자는 무시하고 [FetchBoardsAction]을 실행한다.
 */
class BooleanCallbackInvoker(private val callback: FetchBoardsAction) :
    (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    callback()
  }
}
