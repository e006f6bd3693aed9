package device

import android.content.Context
import android.os.Build
import java.util.UUID

/**
 * The device id sent with logs: kept in preferences, made once as a random UUID.
 */
class DeviceIdProvider(context: Context) {

    private val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    private val stored: String? = prefs.getString(KEY_DEVICE_ID, null)

    val deviceId: String = stored ?: UUID.randomUUID().toString()

    /**
     * Guards creating the shared instance; prepare writes a newly made id so later runs reuse it.
     */
    class Lock {
        fun prepare() {
            val provider = instance ?: return
            if (provider.stored == null) {
                provider.prefs.edit().putString(KEY_DEVICE_ID, provider.deviceId).apply()
            }
        }
    }

    companion object {
        private const val PREF_NAME = "NNG_DEVICE_ID"
        private const val KEY_DEVICE_ID = "device_id"

        val lock = Lock()

        @Volatile
        var instance: DeviceIdProvider? = null

        fun deviceModel(): String = Build.MODEL
    }
}
