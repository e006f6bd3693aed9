/*
 * A process-wide login helper whose single instance and LoginHandler live in the companion. Both
 * are created by a block that initialize posts to the main looper. login, logout and token refresh
 * call LoginManager and TokenFetcher, then send every outcome to LoginHandler.requestRefresh.
 * Failures there reach the waiting callbacks at once, while successes go through the
 * after-processor. Any method that touches loginHandler must run after initialization, or the
 * lateinit property is read while unset.
 */
package naver.login

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.CookieManager
import auth.LoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import oauth.LoginListener
import oauth.LoginState
import oauth.TokenFetcher

internal class LoginHelper {

    private val tag: String = "NaverLoginHelper"

    companion object {
        private lateinit var loginHandler: LoginHandler

        /**
         * An extension so it can use the instance's tag. Exceptions are logged at debug level and
         * dropped, so a failing callback on the false path does not reach the login listener or
         * the coroutine.
         */
        private fun LoginHelper.handleLoginResult(isSuccess: Boolean) {
            try {
                loginHandler.requestRefresh(isSuccess)
            } catch (e: Exception) {
                Log.d(tag, "$e")
            }
        }

        private var instance: LoginHelper? = null

        /**
         * instance is set only at the end of setupLoginHelper, so calls made right after
         * initialize, before the posted block runs, still throw.
         */
        fun requireInstance() = instance ?: throw IllegalStateException("Not Initialized NaverLogin")

        fun initialize(
            context: Context,
            client: String,
            secret: String,
            afterLoginProcessor: AfterLoginProcessor,
            function: ((Boolean) -> Unit)?
        ) {
            // Posted even when already on the main thread, so setup always runs later; function is
            // stored as the login callback, not called here.
            Handler(Looper.getMainLooper()).post {
                setupLoginHelper(afterLoginProcessor, function, context, client, secret)
            }
        }

        private fun setupLoginHelper(
            afterLoginProcessor: AfterLoginProcessor,
            function: ((Boolean) -> Unit)?,
            context: Context,
            client: String,
            secret: String
        ) {
            LoginHelper().apply {
                loginHandler = LoginHandler()
                loginHandler.setAfterProcessor(afterLoginProcessor)
                loginHandler.setLoginCallback(function)
                LoginManager.initialize(
                    context = context,
                    clientId = client,
                    clientSecret = secret,
                    scheme = "nng"
                )
                // Assigned last, so requireInstance succeeds only once the handler and
                // LoginManager are both set up.
                instance = this
            }
        }
    }

    private fun clearCookies(context: Context) {
        // removeAllCookies with a null callback runs without completion notice; flush then writes
        // the cookie store to disk.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    fun isLoggedIn(context: Context): Boolean {
        return LoginManager.loginState() == LoginState.OK
    }

    fun isLoginAvailable(context: Context): Boolean {
        return true
    }

    fun login(context: Context, function: ((Boolean) -> Unit)?) {
        val loginState = LoginManager.loginState()
        when (loginState) {
            // Login is marked required only when the state is NEED_LOGIN or NEED_INIT; any other
            // state clears the flag.
            LoginState.NEED_LOGIN, LoginState.NEED_INIT -> {
                LoginManager.setLoginRequired(true)
            }

            else -> {
                LoginManager.setLoginRequired(false)
            }
        }

        // Queued before the login starts; it is called only through notifyResult, which success
        // triggers via the after-processor and a failure at once.
        loginHandler.addPendingCallback(function)
        LoginManager.login(
            context,
            object : LoginListener {
                override fun onError(errorCode: Int, message: String) {
                    handleLoginResult(false)
                }

                override fun onFailure(errorCode: Int, message: String) {
                    handleLoginResult(false)
                }

                override fun onSuccess() {
                    handleLoginResult(true)
                }
            }
        )
    }

    fun logout(context: Context) {
        LoginManager.logout()
        clearCookies(context)
        // Runs after cookies are cleared; requestRefresh(false) then tells the callbacks false.
        loginHandler.runAfterProcess()
        loginHandler.requestRefresh(false)
    }

    fun addCallback(callback: (Boolean) -> Unit) {
        loginHandler.addCallback(callback)
    }

    fun refreshToken(
        context: Context,
        callback: (Boolean) -> Unit
    ) {
        Log.d("TEST", "requestRefreshToken")
        // A new scope is created on each call and never cancelled. handleLoginResult runs before
        // callback, so on failure the pending callbacks hear false before this caller does.
        CoroutineScope(Dispatchers.Main).launch {
            TokenFetcher().fetchToken().also {isSuccess ->
                handleLoginResult(isSuccess)
                callback(isSuccess)
            }
        }
    }

    fun loginIfNeeded(context: Context, function: ((Boolean) -> Unit)?) {
        // When already signed in, function is called at once with true, and the login callback and
        // pending list are not touched.
        if (isLoggedIn(context)) {
            function?.invoke(true)
        } else {
            login(context, function)
        }
    }

    fun requestAccessToken(context: Context, callback: (Boolean) -> Unit) {
        if(isLoginAvailable(context)) {
            refreshToken(context) { callback(it) }
        } else {
            callback(false)
        }
    }

    fun getAccessToken(): String {
        // Returns an empty string when LoginManager has no token.
        return LoginManager.accessToken() ?: ""
    }
}
