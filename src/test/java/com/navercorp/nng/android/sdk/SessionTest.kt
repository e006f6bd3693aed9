/*
 * Tests sign-in state as it affects the game id, logout and writing. SdkState.gameId is static, so
 * it is cleared before each test. A game id put while signed out stays in SdkState and is posted
 * only when a sign-in completes; writeFeed while signed out asks a login question, and
 * confirmPressed starts the SDK's login flow. Declining leaves the user null, posts nothing and
 * opens no editor, and a later sign-in does not resume the declined write.
 */
package com.navercorp.nng.android.sdk

import android.app.AlertDialog
import android.content.DialogInterface
import android.webkit.CookieManager
import oblerex.ObleRexFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import sdk.session.SdkState

@RunWith(RobolectricTestRunner::class)
class SessionTest : LoungeTest() {

    @Before
    fun clearGameId() {
        SdkState.gameId = null
    }

    /** Presses the latest login question's confirm button, as a person does. */
    private fun confirmLoginDialog() {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The positive button is the confirm choice that starts the login flow.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Returns null when no popup is open or no record is on its stack.
     */
    private fun topFragment() = GlobalState.popupDialog?.windowState?.getTopRecord()?.fragment

    @Test
    fun putGameIdWhenSignedInReachesServer() {
        init()
        signIn()
        NNGLink.putGameId(activity, "hero#42")
        idle()
        // The stub keys game ids by user, here the user it signed in.
        assertEquals("hero#42", server.gameIds()[server.signedInUserId])
    }

    @Test
    fun logoutClearsUserAndCookiesThenBoardsLoadAsGuest() {
        init()
        signIn()
        NNGLink.startBoard(activity, 0)
        idle()
        // Opening a board after sign-in loads the current user, with join status JOIN.
        assertEquals("JOIN", GlobalState.currentUser?.joinStatus)
        // Setting a cookie makes logout's clearing observable.
        CookieManager.getInstance().setCookie(server.baseUrl, "NID_SES=abc")

        NNGLink.logout(activity)
        idle()
        assertNull(GlobalState.currentUser)
        // hasCookies is false, so logout removed every cookie, not just this one.
        assertFalse(CookieManager.getInstance().hasCookies())

        // The popup is dismissed and cleared so the next startBoard builds a fresh one.
        GlobalState.popupDialog?.dismiss()
        idle()
        GlobalState.popupDialog = null
        // Counting requests first means only those made by the guest load are checked.
        val before = server.requests().size
        NNGLink.startBoard(activity, 0)
        idle()
        val boards = server.requests().drop(before).filter { it.path.endsWith("/boards") }
        assertTrue(boards.map { it.path }.toString(), boards.isNotEmpty())
        // Every board request uses the guest path prefix and carries no Authorization header.
        assertTrue(boards.all { it.path.startsWith("/nng_main_sdk/nng_main_sdk/") && it.authorization == null })
    }

    @Test
    fun gameIdKeptWhileSignedOutIsPostedAfterLoginFlow() {
        init()
        NNGLink.putGameId(activity, "kept-1")
        idle()
        assertEquals("kept-1", SdkState.gameId)
        // Signed out, the id is kept locally and nothing is sent.
        assertTrue(server.gameIds().isEmpty())

        // Writing asks for the lounge login; confirming signs in through the SDK's flow.
        NNGLink.writeFeed(activity)
        idle()
        confirmLoginDialog()
        // The kept id is posted for the user the login flow signed in.
        assertEquals("kept-1", server.gameIds()[server.signedInUserId])
        assertNotNull(GlobalState.currentUser)
        // After the login completes, the editor the write asked for opens.
        assertTrue(topFragment() is ObleRexFragment)
    }

    @Test
    fun declinedSignInKeepsGuestAndOpensNothing() {
        init()
        var refreshed: Boolean? = null
        naver.login.LoginApi.checkLogin(activity) { refreshed = it }
        idle()
        // With no token stored, checkLogin reports false.
        assertEquals(false, refreshed) // no token to refresh

        auth.LoginManager.declineLogin = true
        NNGLink.putGameId(activity, "kept-2")
        NNGLink.writeFeed(activity)
        idle()
        confirmLoginDialog()
        assertNull(GlobalState.currentUser)
        assertNull(topFragment())
        assertEquals("kept-2", SdkState.gameId)
        assertTrue(server.gameIds().isEmpty())
        // No game-user post and no user lookup reached the stub.
        assertTrue(server.requests().none { it.path.endsWith("/gameUsers") || it.path.endsWith("/me") })

        // The declined request is over: a later sign-in does not open its editor.
        auth.LoginManager.declineLogin = false
        // A login with no listener, unrelated to the declined write.
        naver.login.LoginApi.login(activity, null)
        idle()
        assertNotNull(GlobalState.currentUser)
        // The user is now signed in, yet the declined write's editor stays closed.
        assertNull(topFragment())
    }
}
