// Stand-in for the sign-in SDK (not the real one): the result listener auth.LoginManager.login calls.
package oauth

interface LoginListener {
    fun onSuccess()

    fun onFailure(errorCode: Int, message: String)

    fun onError(errorCode: Int, message: String)
}
