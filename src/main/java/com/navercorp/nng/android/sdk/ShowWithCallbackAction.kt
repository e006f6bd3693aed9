/*
 * Attaches the permission fragment to the activity, passing the callback that receives the
 * nullable Boolean result.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity

internal class ShowWithCallbackAction(private val activity: Activity, private val callback: (Boolean?) -> Unit) : Function0<Unit> {
    override operator fun invoke() {
        FragmentHelper.attachPermissionFragment(activity, callback)
    }
}
