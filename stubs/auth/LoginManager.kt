// Stand-in for the sign-in SDK (not the real one): a plain in-memory sign-in whose login always
// succeeds (unless a test sets declineLogin) and issues an access token "stub-token-<uuid>" that the
// lounge stub server (stubs/server) accepts; logout clears it.
package auth

import android.content.Context
import oauth.LoginListener
import oauth.LoginState
import java.util.UUID

object LoginManager {
    private const val TOKEN_PREFIX = "stub-token-"

    private var clientId: String? = null
    private var clientSecret: String? = null
    private var scheme: String? = null
    private var loginRequired = false
    private var token: String? = null

    /**
     * Test hook: when true, login reports a failure instead of issuing a token.
     */
    @JvmStatic
    var declineLogin = false

    fun initialize(context: Context, clientId: String, clientSecret: String, scheme: String) {
        this.clientId = clientId
        this.clientSecret = clientSecret
        this.scheme = scheme
    }

    fun loginState(): LoginState = when {
        clientId == null -> LoginState.NEED_INIT
        token == null -> LoginState.NEED_LOGIN
        else -> LoginState.OK
    }

    /**
     * When required, the next login drops a held token and signs in afresh.
     */
    fun setLoginRequired(required: Boolean) {
        loginRequired = required
    }

    fun login(context: Context, listener: LoginListener) {
        if (clientId == null) {
            listener.onError(-1, "not initialized")
            return
        }
        if (loginRequired) {
            token = null
        }
        if (declineLogin) {
            listener.onFailure(-1, "user cancel")
            return
        }
        if (token == null) {
            token = TOKEN_PREFIX + UUID.randomUUID().toString()
        }
        listener.onSuccess()
    }

    fun logout() {
        token = null
    }

    fun accessToken(): String? = token
}
