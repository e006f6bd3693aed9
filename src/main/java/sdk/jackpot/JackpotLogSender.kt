/*
 * Assembles the common parameter map for jackpot logs: fixed service, product, OS and app fields,
 * plus user key, country, language and device identifiers. Any exception is logged and the map
 * built so far is returned, so callers can get a partial map.
 */
package sdk.jackpot

import android.content.Context
import android.os.Build
import config.CountryResolver
import device.DeviceIdProvider
import logging.ErrorLogger
import logging.LoggerFactory
import sdk.prefs.UserKeyPrefs
import sdk.session.SdkFacade

class JackpotLogSender(
    val context: Context,
) {
    val logger: ErrorLogger = LoggerFactory.create("JackpotLogSender")

    fun buildParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        try {
            params["service_id"] = "nng"
            val userKeyPrefs = UserKeyPrefs()
            val userKey = userKeyPrefs.getValue(userKeyPrefs.userKeyName, 0L) as Long
            // A stored user key of 0, or no stored key at all, is reported as __UNKNOWN__.
            params["user_key"] = if (userKey == 0L) "__UNKNOWN__" else userKey.toString()
            params["product"] = "sdk"
            params["os_name"] = "android"
            params["os_ver"] = Build.VERSION.RELEASE
            params["app_ver"] = "1.3.8"
            params["country"] = CountryResolver.getCountryCode(SdkFacade.getContext())
            params["language"] = SdkFacade.getContext().resources
                .configuration.locale.language
            // Create the shared device id provider on first use
            val lock = DeviceIdProvider.lock
            var deviceIdProvider = DeviceIdProvider.instance
            // Double-checked creation: the unlocked read skips locking once the instance exists,
            // and the second read inside the lock stops two threads from each creating a provider.
            if (deviceIdProvider == null) {
                deviceIdProvider = synchronized(lock) {
                    DeviceIdProvider.instance
                        ?: DeviceIdProvider(SdkFacade.getContext()).also { DeviceIdProvider.instance = it }
                }
            }
            params["device_id"] = deviceIdProvider.deviceId
            lock.prepare()
            params["device_model"] = DeviceIdProvider.deviceModel()
        } catch (e: Exception) {
            logger.error(e, e.message)
        }
        return params
    }
}
