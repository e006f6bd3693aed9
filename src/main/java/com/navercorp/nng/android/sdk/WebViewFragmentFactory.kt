/*
 * Same factory as ShowPopupFragmentLambda: the dialog is ignored and each call creates a new
 * WebViewFragment for the activity.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import android.app.Dialog

import com.navercorp.nng.android.sdk.ui.WebViewFragment

class WebViewFragmentFactory(val activity: Activity): (Dialog) -> WebViewFragment {
    override fun invoke(dialog: Dialog): WebViewFragment {
        return WebViewFragment(activity)
    }
}
