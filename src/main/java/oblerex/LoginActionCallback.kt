package oblerex

/**
 * Runs the editor's action once login finishes; the login result is ignored.
 */
class LoginActionCallback(private val action: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(isSuccessLogin: Boolean) {
        action.invoke()
    }
}
