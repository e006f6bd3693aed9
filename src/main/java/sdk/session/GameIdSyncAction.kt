/*
 * Runs after a login check. When logged in and a game id is stored, it posts the id to the profile
 * service, but only if the login API still reports a login. When not logged in, it only repeats
 * the login check.
 */
package sdk.session

import android.content.Context
import com.navercorp.nng.android.sdk.PostGameIdCallback
import com.navercorp.nng.android.sdk.PostGameIdErrorHandler
import com.navercorp.nng.android.sdk.api.controller.ProfileServiceViewModel
import naver.login.LoginApi

class GameIdSyncAction(
    private val context: Context,
) : (Boolean) -> Unit {

    override fun invoke(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            val gameId = SdkState.gameId
            if (!gameId.isNullOrEmpty()) {
                if (LoginApi.checkLogin(context)) {
                    // If postGameId returns null, no request is sent.
                    ProfileServiceViewModel.instance
                        .postGameId(gameId)
                        ?.enqueue(PostGameIdCallback(), PostGameIdErrorHandler())
                } else {
                    // Keep the game id so it can be posted later
                    SdkState.gameId = gameId
                }
            }
        } else {
            LoginApi.checkLogin(context)
        }
    }
}
