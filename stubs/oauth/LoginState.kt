// Stand-in for the sign-in SDK (not the real one): the sign-in states auth.LoginManager reports.
package oauth

enum class LoginState {
    OK,
    NEED_LOGIN,
    NEED_INIT,
}
