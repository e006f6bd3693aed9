/*
 * Robolectric tests that call NNGLink.startFeed against LoungeTest's stub server and inspect the
 * popup dialog. shownPage takes the URL the visible WebViewFragment loaded, then fires the page
 * start itself so the fragment's client evaluates its script. The tests then check that script for
 * the bearer token and the detail URL. They cover a plain feed id, a temp id resolved to a real
 * feed, a member-only board that asks for sign-in, and missing feeds.
 */
package com.navercorp.nng.android.sdk

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.webkit.WebSettings
import com.navercorp.nng.android.sdk.ui.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

/** NNGLink.startFeed opens the article page in a WebViewFragment of the popup. */
@RunWith(RobolectricTestRunner::class)
class ArticleTest : LoungeTest() {

    /** The popup's shown web page: the URL it loaded, then the script run once that page starts. */
    private fun shownPage(): Pair<String, String> {
        val web = shownWeb()
        val loaded = shadowOf(web.webView).lastLoadedUrl
        // The page start is fired by hand so that the client's onPageStarted evaluates the script
        // that lastEvaluatedJavascript then returns.
        web.webViewClient.onPageStarted(web.webView, loaded, null)
        // Escaped slashes are turned back into "/" so the detail URL can be matched as plain text.
        return loaded to shadowOf(web.webView).lastEvaluatedJavascript.replace("\\/", "/")
    }

    private fun shownWeb(): WebViewFragment {
        val content = GlobalState.popupDialog!!.contentView
        // The fragments are stacked in the content view, and the last visible one is the page on
        // top.
        return (0 until content.childCount).map { content.getChildAt(it) }
            .last { it.visibility == View.VISIBLE } as WebViewFragment
    }

    private fun detail(feedId: Long) = "${server.baseUrl}/sdk_lounge/${server.loungeId}/board/detail/$feedId"

    @Test
    fun startFeedLoadsTheFeedsDetailPage() {
        init()
        NNGLink.startFeed(activity, 104, false)
        idle()
        val (loaded, script) = shownPage()
        assertTrue(loaded, loaded.startsWith("${server.baseUrl}/sdkDetail"))
        // A signed-out user gets the string "null" in the token slot, followed by the detail URL
        // of feed 104.
        assertTrue(script, script.startsWith("window.nng.onLoadDetail(\"null\",\"${detail(104)}"))
        // A secure page never runs insecure parts next to the bridge and the bearer token.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, shownWeb().webView.settings.mixedContentMode)
    }

    @Test
    fun tempIdOpensTheResolvedFeed() {
        init()
        NNGLink.startFeed(activity, 9001, true)
        idle()
        // Temp id 9001 is first resolved through the tempFeed endpoint to feed 106, whose board
        // authority is then checked.
        assertTrue(server.requests().any { it.path.endsWith("/tempFeed/9001/feedId") })
        assertTrue(server.requests().any { it.path.endsWith("/feeds/106/board-authority") })
        val script = shownPage().second
        assertTrue(script, script.contains(detail(106)))
        // Only the resolved id 106 reaches the page script; the temp id does not appear in it.
        assertFalse(script, script.contains("9001"))
    }

    @Test
    fun memberBoardFeedAsksForSignInFirst() {
        init()
        NNGLink.startFeed(activity, 112, false)
        idle()
        // Not signed in: no page yet, the sign-in question instead.
        assertNull(GlobalState.popupDialog)
        val ask = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("로그인 후 이용할 수 있습니다.", shadowOf(ask).message.toString())
        // The positive button signs in with the stub token, and the page then opens without a
        // second startFeed call.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val script = shownPage().second
        assertTrue(script, script.startsWith("window.nng.onLoadDetail(\"Bearer stub-token-"))
        assertTrue(script, script.contains(detail(112)))

        // Signed in already: opens at once, no question.
        GlobalState.popupDialog!!.dismiss()
        idle()
        // The reset clears the earlier dialog, so the assertNull below sees only a dialog from the
        // second call.
        ShadowAlertDialog.reset()
        NNGLink.startFeed(activity, 113, false)
        idle()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(shownPage().second.contains(detail(113)))
    }

    @Test
    fun missingFeedEndsInDeletedArticleHandler() {
        init()
        ShadowLog.clear()
        NNGLink.startFeed(activity, 999, false)
        idle()
        // Both a plain id and a temp id unknown to the server should each log the not-found
        // message once, which gives the count of 2.
        NNGLink.startFeed(activity, 9999, true)
        idle()
        assertNull(GlobalState.popupDialog)
        val notFound = ShadowLog.getLogsForTag("NNGError").filter { it.msg == "글이 삭제되었거나 찾을 수 없습니다." }
        assertEquals(2, notFound.size)
    }
}
