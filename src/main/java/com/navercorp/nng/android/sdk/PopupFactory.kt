/*
 * Builds a new FeedListFragment for the stored activity on every call, whatever dialog it
 * receives.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import android.app.Dialog
import app.board.FeedListFragment

class PopupFactory(private val activity: Activity) : (Dialog) -> FeedListFragment {
    override fun invoke(dialog: Dialog): FeedListFragment {
        return FeedListFragment(activity)
    }
}
