package logging

/**
 * Logger for the SDK's error reports; the companion logs under the common tag.
 */
class ErrorLogger(tag: String) : Logger(tag) {

    companion object {
        private val default = ErrorLogger("NNGError")

        fun log(message: String?) = default.log(message)
    }
}
