// Stand-in for the sign-in SDK (not the real one): the result listener auth.LoginManager.login calls.
package oauth

interface LoginListener {
    fun onSuccess()

    fun onFailure(i: Int, message: String)

    fun onError(i: Int, message: String)
}
