/*
 * Gates a callback on the board's access authority: it runs right away when access is ALL,
 * otherwise it is wrapped in a PermissionResultCallback and passed to requireLoungeLogin.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import com.navercorp.nng.android.sdk.api.ApiCallbackForUiThread
import com.navercorp.nng.android.sdk.api.entity.community.BoardAuthority
import com.navercorp.nng.android.sdk.api.entity.community.BoardAuthorityType
import com.navercorp.nng.android.sdk.PopupUtils.requireLoungeLogin

class BoardAuthorityCallback(
    private val activity: Activity,
    private val callback: () -> Unit
) : ApiCallbackForUiThread<BoardAuthority>() {
    override fun onSuccess(response: BoardAuthority) {
        super.onSuccess(response)

        // 접근 권한이 ALL이 아니면 권한 요청
        if (response.accessAuthorityType != BoardAuthorityType.ALL) {
            (requireLoungeLogin(activity, PermissionResultCallback(callback)))
        } else {
            // ALL needs no login step, so the callback runs directly.
            callback()
        }
    }
}
