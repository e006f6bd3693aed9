package naver.login

import android.content.Context
import auth.LoginManager
import oauth.LoginState

abstract class LoginApi {

    companion object {
        /**
         * Setup is posted to the main looper, so the other calls throw IllegalStateException until
         * it has run.
         */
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
         * Returns an empty string when there is no token.
         */
        fun getAccessToken(context: Context) = LoginHelper.requireInstance().getAccessToken()
    }
}
