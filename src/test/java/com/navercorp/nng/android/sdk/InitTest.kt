package com.navercorp.nng.android.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
