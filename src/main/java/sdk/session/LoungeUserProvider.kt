/*
 * Fetches the lounge user after login through the success and error handlers, which report true or
 * false to the action. If the call is null, the action never runs.
 */
package sdk.session

import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.api.controller.ProfileServiceViewModel
import naver.login.AfterLoginProcessor

class LoungeUserProvider : AfterLoginProcessor {

    override fun fetchLoungeUser(action: (Boolean) -> Unit) {
        val call = ProfileServiceViewModel.instance.getLoungeUser()
        call?.enqueue(
            LoungeUserSuccessHandler(action),
            LoungeUserErrorHandler(action),
        )
    }

    override fun clearUser() {
        GlobalState.currentUser = null
    }
}
