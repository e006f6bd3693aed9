/*
 * Checks module initialization and the event logger against the stub server. After init, the
 * module reports itself initialized and a log carrying the stub's lounge id reaches the server. An
 * event logged with false is held back until the next event logged with true, and both go out in
 * one body. user_key takes the stored preference value once one exists. The country test clears
 * the initialized flag and reads the country from the telephony shadow.
 */
package com.navercorp.nng.android.sdk

import android.content.Context
import android.telephony.TelephonyManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.jackpot.JackpotEventLogger
import sdk.session.SdkState
import tracking.JackpotEvent

@RunWith(RobolectricTestRunner::class)
class InitTest : LoungeTest() {

    @Test
    fun initModuleStoresCredentialsAndSendsInitLog() {
        init()
        assertTrue(NNGLink.checkInitialized())
        assertEquals("1.3.8", NNGLink.getSdkVersionName())
        val logs = server.jackpotLogEntries()
        assertTrue(logs.toString(), logs.any { it.get("lounge_id")?.asString == server.loungeId })
    }

    /**
     * The latest entry wins, so a value of n that is sent more than once still resolves to its
     * last send.
     */
    private fun sent(n: Int): JsonObject? = server.jackpotLogEntries().lastOrNull { it.get("n")?.asInt == n }

    @Test
    fun collectedLogGoesOutWithTheNextDirectOneUnderTheUserKey() {
        init()
        JackpotEventLogger.logEvent(JackpotEvent.INIT_TRACKING, mapOf("n" to 1), false)
        idle()
        // n=1 was logged with false, so nothing has been posted for it yet.
        assertEquals(null, sent(1))
        JackpotEventLogger.logEvent(JackpotEvent.INIT_TRACKING, mapOf("n" to 2), true)
        idle()
        val body = server.jackpotLogs().last()
        // Both events appear in the last posted body, so the held entry went out with the direct
        // one.
        assertTrue(body, body.contains("\"n\":1") && body.contains("\"n\":2"))
        // With no key stored yet, the held entry carries "__UNKNOWN__".
        assertEquals("__UNKNOWN__", sent(1)!!.get("user_key").asString)
        assertEquals("sdk_init_tracking", sent(2)!!.get("classifier").asString)

        // commit writes synchronously, so the next event already sees the stored long, which is
        // sent as the string "4242".
        activity.getSharedPreferences("PREF_NAME_DEVICE", 0).edit().putLong("user_key", 4242L).commit()
        JackpotEventLogger.logEvent(JackpotEvent.INIT_TRACKING, mapOf("n" to 3), true)
        idle()
        assertEquals("4242", sent(3)!!.get("user_key").asString)
    }

    @Test
    @Config(qualifiers = "ko")
    fun countryCodeIsTheDevicesOrEmptyBeforeInit() {
        // Clearing the flag forces the pre-init path of getCountryCode.
        SdkState.configStore.initialized = false
        val telephony = shadowOf(activity.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        telephony.setSimCountryIso("")
        telephony.setNetworkCountryIso("")
        // With both SIM and network country empty, the result is empty even though the locale
        // qualifier is ko.
        assertEquals("", NNGLink.getCountryCode(activity))
        telephony.setNetworkCountryIso("jp")
        // The network country "jp" comes back upper-cased.
        assertEquals("JP", NNGLink.getCountryCode(activity))
    }
}
