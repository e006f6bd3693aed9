package app.board

/**
 * 아무것도 하지 않는 취소 동작. 가입 안내를 취소하면 현재 화면을 그대로 둔다.
 */
object EmptyAction : () -> Unit {
  override fun invoke() {
  }
}
