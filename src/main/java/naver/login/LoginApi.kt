/*
 * A static entry point to the login flow. Every call except isLoggedIn and checkLogin(context)
 * goes through LoginHelper.requireInstance. That call throws IllegalStateException until
 * initialize has completed, and initialize completes later, on the main looper. The sign-in checks
 * read LoginManager's state directly, so they work before initialization.
 */
package naver.login

import android.content.Context
import auth.LoginManager
import oauth.LoginState

abstract class LoginApi {

    companion object {
        /**
         * Throws IllegalStateException until initialization has finished.
         */
        internal val instance: LoginHelper
            get() = LoginHelper.requireInstance()

        fun initialize(
            context: Context,
            client: String,
            secret: String,
            afterProcess: AfterLoginProcessor,
            function: ((Boolean) -> Unit)?
        ) =
            LoginHelper.initialize(
                context,
                client,
                secret,
                afterProcess,
                function
            )

        /**
         * The context is not used; only LoginManager's state must be OK.
         */
        fun isLoggedIn(
            context: Context
        ): Boolean =
            LoginState.OK == LoginManager.loginState()

        fun login(
            context: Context,
            function: ((Boolean) -> Unit)?
        ) = LoginHelper.requireInstance().login(context, function)

        fun logout(
            context: Context
        ) =
            LoginHelper.requireInstance().logout(context)

        fun addCallback(callback: (Boolean) -> Unit) {
            LoginHelper.requireInstance().addCallback(callback)
        }

        fun loginIfNeeded(
            context: Context,
            function: ((Boolean) -> Unit)?
        ) {
            LoginHelper.requireInstance().loginIfNeeded(context, function)
        }

        fun requestAccessToken(
            context: Context,
            callback: (Boolean) -> Unit
        ) {
            LoginHelper.requireInstance().requestAccessToken(context, callback)
        }

        /**
         * Checks the current sign-in, refreshing the token and the lounge user where there is
         * one, then calls back.
         */
        fun checkLogin(
            context: Context,
            callback: (Boolean) -> Unit
        ) = requestAccessToken(context, callback)

        fun checkLogin(
            context: Context
        ): Boolean = isLoggedIn(context)

        /**
         * Fetches the lounge user again, then runs action with the result.
         */
        fun fetchUser(action: (Boolean) -> Unit) {
            LoginHelper.requireInstance().addCallback(action)
        }

        /**
         * Returns an empty string when LoginManager has no token.
         */
        fun getAccessToken(context: Context) = LoginHelper.requireInstance().getAccessToken()
    }
}
