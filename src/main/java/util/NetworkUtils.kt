/*
 * Answers whether the device has a connected active network; a missing connectivity service or no
 * active network counts as not connected.
 */
package util

import android.content.Context
import android.net.ConnectivityManager
import core.NNG

object NetworkUtils {

    fun isConnected(context: Context): Boolean {
        val manager = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Same check against the SDK's application context.
     */
    fun isNetworkAvailable(): Boolean = isConnected(NNG.context)
}
