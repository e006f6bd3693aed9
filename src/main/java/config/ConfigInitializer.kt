/*
 * Keeps only the application context in NNG, so the passed Activity is never held there.
 */
package config

import android.content.Context
import core.NNG

object ConfigInitializer {
    fun setup(context: Context) {
        NNG.context = context.applicationContext
    }
}
