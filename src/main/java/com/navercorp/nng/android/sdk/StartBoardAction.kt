package com.navercorp.nng.android.sdk

import android.app.Activity

/**
 * Opens the board popup for boardId, as startBoard does once its login check is done; run on the
 * UI thread.
 */
class StartBoardAction(private val activity: Activity, private val boardId: Int) : () -> Unit {
    override fun invoke() {
        GlobalState.activity = activity
        FragmentHelper.showPopup(activity, boardId, PopupFactory(activity))
    }
}
