package core

import android.content.Context

/**
 * Application context for SDK code outside Activities (resources); set by ConfigInitializer.
 */
object NNG {
    lateinit var context: Context
}
