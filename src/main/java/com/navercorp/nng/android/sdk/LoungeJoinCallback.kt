/*
 * After a successful lounge-join request, fetches the current user and hands callback and the
 * returned lounge to LoungeJoinAction.
 */
package com.navercorp.nng.android.sdk

import com.navercorp.nng.android.sdk.api.ApiCallbackForUiThread
import com.navercorp.nng.android.sdk.api.entity.community.SimpleLounge

import naver.login.LoginApi

class LoungeJoinCallback(val callback: (Boolean) -> Unit): ApiCallbackForUiThread<SimpleLounge>() {
    override fun onSuccess(simpleLounge: SimpleLounge) {
        super.onSuccess(simpleLounge)
        LoginApi.fetchUser(LoungeJoinAction(callback, simpleLounge))
    }
}
