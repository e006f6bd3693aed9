package config

import android.content.Context
import android.telephony.TelephonyManager

/**
 * The device's country code: the SIM's country, then the network's, then the locale's; upper
 * case.
 */
object CountryResolver {

    private var telephonyManager: TelephonyManager? = null

    fun setup(context: Context) {
        telephonyManager = context.applicationContext
            .getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    /**
     * null when none of the three gives a country.
     */
    fun resolve(context: Context): String? {
        val candidates = listOf(
            { telephonyManager?.simCountryIso },
            { telephonyManager?.networkCountryIso },
            { context.resources.configuration.locale.country },
        )
        for (candidate in candidates) {
            val country = runCatching(candidate).getOrNull()
            if (!country.isNullOrEmpty()) {
                return country.uppercase()
            }
        }
        return null
    }

    /**
     * "" when no country resolves.
     */
    fun getCountryCode(context: Context): String {
        if (telephonyManager == null) {
            setup(context)
        }
        return resolve(context) ?: ""
    }
}
