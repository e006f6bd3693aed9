/*
 * On success, casts the response to SimpleUser, runs the base handling, stores the user in
 * GlobalState, then reports true to the action.
 */
package sdk.session

import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.api.ApiCallbackForUiThread
import com.navercorp.nng.android.sdk.api.entity.community.SimpleUser

internal class LoungeUserSuccessHandler(
    private val action: (Boolean) -> Unit,
) : ApiCallbackForUiThread<Any>() {

    override fun onSuccess(response: Any) {
        val user = response as SimpleUser
        super.onSuccess(user)
        GlobalState.currentUser = user
        action(true)
    }
}
