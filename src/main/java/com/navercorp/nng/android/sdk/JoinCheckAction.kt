package com.navercorp.nng.android.sdk

/**
 * The Boolean is ignored; a null GlobalState.currentUser or any status other than JOIN shows the join dialog.
 */
class JoinCheckAction(val onJoined: () -> Unit): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (GlobalState.currentUser?.joinStatus != "JOIN") {
            PopupUtils.showLoungeJoinDialog(
                "라운지에 가입해야 글을 볼 수 있는 게시판입니다.\n가입하시겠습니까?",
                JoinConfirmLambda(onJoined),
                CancelDialogAction
            )
        } else {
            this.onJoined()
        }
    }
}
