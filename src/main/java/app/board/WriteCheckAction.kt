/*
 * Checks run in order and each can end the call: no current activity, canWrite false, a support
 * restriction showing a dialog with the release date, then membership on member-write boards
 * offering a join dialog. Only past all of them does writeFeed open for board.boardId.
 */
package app.board

import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.PopupUtils
import com.navercorp.nng.android.sdk.R
import dialog.AlertDialogBuilder
import com.navercorp.nng.android.sdk.CancelDialogAction

/**
 * 글쓰기를 할 수 있는지 체크한다. 인자가 false이면 아무것도 하지 않는다.
 */
class WriteCheckAction(private val board: FeedListFragment) : (Boolean) -> Unit {
  override fun invoke(canWrite: Boolean) {
    val activity = GlobalState.activity ?: return
    if (!canWrite) return
    if (GlobalState.currentUser?.isRestrictBySupport == true) {
      // 활동제한 처리
      val desc = GlobalState.currentUser?.restrictStatus?.releaseDateStr
      val dialogBuilder = AlertDialogBuilder(activity)
      dialogBuilder.content =
          "현재 활동제한 상태입니다.\n활동제한 기간동안 해당라운지에서 글쓰기와 댓글쓰기, 채팅 등의 활동을 하실 수 없습니다."
      dialogBuilder.detail = desc
      dialogBuilder.positiveText =
          dialogBuilder.context.resources.getString(R.string.common_dialog_confirm)
      dialogBuilder.positiveListener = null
      dialogBuilder.build().show()
      return
    }
    if (board.currentBoardInfo?.memberWriteBoard == true) {
      // A null currentUser passes the restriction check but fails this one, so on member-write
      // boards it gets the join dialog; a null currentBoardInfo skips this block.
      if (GlobalState.currentUser?.joinStatus != "JOIN") {
        PopupUtils.showLoungeJoinDialog(
            "라운지에 가입해야 글을 쓸 수 있는 게시판입니다. 가입하시겠습니까?",
            JoinDialogAction(activity, board),
            CancelDialogAction
        )
        return
      }
    }
    PopupUtils.writeFeed(
        activity, board.boardId
    )
  }
}
