package app.board

import com.navercorp.nng.android.sdk.api.exception.ApiCallExceptionHandler

/**
 * 라운지 가입 후 게시판 목록을 다시 읽지 못해도 가입은 끝났으므로 [action]을 그대로 이어서 실행한다.
 */
class LoungeBoardsErrorHandler(private val action: () -> Unit) : ApiCallExceptionHandler() {

  override fun onErrors(code: Int, subCode: Int, errorMessage: String) {
    super.onErrors(code, subCode, errorMessage)
    action()
  }
}
