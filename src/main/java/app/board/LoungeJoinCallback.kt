package app.board

import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.PopupUtils
import com.navercorp.nng.android.sdk.api.entity.community.Board
import com.navercorp.nng.android.sdk.api.entity.community.BoardInfo
import com.navercorp.nng.android.sdk.api.entity.community.SimpleLounge
import kotlin.jvm.internal.Ref

/**
 * 멤버 전용 게시판을 열 때 로그인 결과를 받는다. 가입한 멤버면 바로 게시판을 열고, 아니면 가입을
 * 묻는다. 가입하면 게시판 목록을 다시 읽고 가입 안내 후 게시판을 연다([LoungeSelectAction]).
 * 로그인이나 가입을 하지 않으면 requireAuth일 때만 전체 게시판으로 간다([AllBoardAction]).
 */
class LoungeJoinCallback(
  private val callback: (boardName: String,
  boardInfo: BoardInfo, writeFromBoard: Boolean) -> Unit,
  private val readableBoard: Board,
  private val canWrite: Ref.BooleanRef,
  private val requireAuth: Boolean,
  private val board: FeedListFragment) : (Boolean) -> Unit {

  override fun invoke(isSuccessLogin: Boolean) {
    val fallback = AllBoardAction(requireAuth, board, callback)
    if (!isSuccessLogin) {
      fallback.invoke()
      return
    }
    if (GlobalState.currentUser?.joinStatus == "JOIN") {
      BoardSelectAction(callback, readableBoard, canWrite).invoke()
      return
    }
    PopupUtils.showLoungeJoinDialog(
      "라운지에 가입해야 글을 볼 수 있는 게시판입니다.\n가입하시겠습니까?",
      { joined: Boolean ->
        if (joined) {
          LoungeSelectAction(board, callback, readableBoard, canWrite).invoke(SimpleLounge())
        } else {
          fallback.invoke()
        }
      },
      fallback
    )
  }
}
