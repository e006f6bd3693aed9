/*
 * log and info both write at info level. error, logError and logException all end in Log.e with
 * the throwable, and logException uses the throwable's own message as the text. The companion
 * forwards to a shared logger tagged NNG.
 */
package logging

import android.util.Log

/**
 * Tagged logcat logger. Messages are format strings with %s arguments; debug lines are written
 * only when LoggerFactory.setup has enabled debug output.
 */
open class Logger(val tag: String) {

    fun log(message: String?, vararg args: Any?) {
        Log.i(tag, format(message, args))
    }

    fun info(message: String?, vararg args: Any?) {
        Log.i(tag, format(message, args))
    }

    fun debug(message: String?, vararg args: Any?) {
        if (LoggerFactory.debugEnabled) {
            Log.d(tag, format(message, args))
        }
    }

    fun error(e: Throwable?, message: String?) {
        Log.e(tag, message ?: "", e)
    }

    fun logError(e: Throwable?, message: String?) = error(e, message)

    fun logException(e: Throwable?) = error(e, e?.message)

    /**
     * Without arguments the message is used as is, so a stray % is never parsed; with them,
     * format("id %s", "a") gives "id a".
     */
    private fun format(message: String?, args: Array<out Any?>): String =
        if (args.isEmpty()) message ?: "" else String.format(message ?: "", *args)

    companion object {
        private val default = Logger("NNG")

        fun log(message: String?) = default.log(message)

        fun info(message: String?) = default.info(message)
    }
}
