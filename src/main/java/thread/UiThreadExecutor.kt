package thread

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread: at once when already there, else posted to the main looper.
 */
object UiThreadExecutor {

    private val handler = Handler(Looper.getMainLooper())

    fun runOnUiThread(body: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            body()
        } else {
            handler.post(body)
        }
    }
}
