package com.navercorp.nng.android.sdk

import android.app.Activity

/**
 * Sets the activity as current first, so code reading GlobalState.activity sees it.
 */
internal class OpenArticleLambda(val activity: Activity): (String) -> Unit {
    override fun invoke(url: String) {
        GlobalState.activity = activity
        PopupUtils.runOnUiThread(ShowWebPopupTask(activity, url, false))
    }
}
