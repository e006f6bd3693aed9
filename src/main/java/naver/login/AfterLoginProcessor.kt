package naver.login

import auth.LoginManager
import oauth.LoginState

/**
 * Work that follows a sign-in change: the lounge user is fetched after a sign-in and cleared after
 * a sign-out.
 */
interface AfterLoginProcessor {

    /**
     * Fetches the lounge user into the SDK state, then reports whether that worked.
     */
    fun fetchLoungeUser(action: (Boolean) -> Unit)

    fun clearUser()

    /**
     * The callback runs once the lounge user has been fetched, with the fetch result.
     */
    fun addCallback(callback: (Boolean) -> Unit) {
        fetchLoungeUser(callback)
    }

    /**
     * Signed in, the lounge user is fetched again; signed out, it is cleared.
     */
    fun process() {
        if (LoginManager.loginState() == LoginState.OK) {
            fetchLoungeUser {}
        } else {
            clearUser()
        }
    }
}
