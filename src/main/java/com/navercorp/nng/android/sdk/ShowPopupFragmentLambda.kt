/*
 * Fragment factory that ignores the dialog and creates a new WebViewFragment for the stored
 * activity on each call.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import android.app.Dialog

import com.navercorp.nng.android.sdk.ui.WebViewFragment

class ShowPopupFragmentLambda(val activity: Activity): (Dialog) -> WebViewFragment {
    override fun invoke(dialog: Dialog): WebViewFragment {
        return WebViewFragment(activity)
    }
}
