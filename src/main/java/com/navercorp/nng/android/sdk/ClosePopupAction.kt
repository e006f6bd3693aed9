/*
 * Removes the permission fragment from the given activity each time this action is invoked.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity

internal class ClosePopupAction(private val activity: Activity) : Function0<Unit> {
    override operator fun invoke() {
        FragmentHelper.removePermissionFragment(activity)
    }

}
