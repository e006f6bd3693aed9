package logging

import apiconfig.ApiMode

object LoggerFactory {

    /**
     * Debug lines are dropped until setup runs, and stay off for the real API mode.
     */
    @Volatile
    var debugEnabled: Boolean = false
        private set

    fun setup() {
        debugEnabled = ApiMode.current() != ApiMode.REAL
    }

    fun create(tag: String): ErrorLogger = ErrorLogger(tag)

    fun getLogger(tag: String): Logger = Logger(tag)
}
