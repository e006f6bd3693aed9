/*
 * Exercises the popup dialog's page stack. boardAndArticle opens board 2 and then feed 104, so the
 * content view holds a board list with an article web view above it; shown returns the one visible
 * child. Back first pops a stacked page and on the last page dismisses the dialog, and
 * assertClosed checks that dismissal empties the content view, clears GlobalState.popupDialog and
 * removes the lifecycle fragment. The web history tests push entries onto the shadow WebView and
 * expect back to walk page history before popping the page, skipping /sdkDetail entries. The last
 * test checks that openInAppBrowser starts the browser activity with the given URL.
 */
package com.navercorp.nng.android.sdk

import android.view.View
import app.board.FeedListFragment
import com.navercorp.nng.android.sdk.ui.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import popup.stack.PopupDialog

/** Back, close and finishSdk; the in-app browser. */
@RunWith(RobolectricTestRunner::class)
class PopupTest : LoungeTest() {

    /** A board with an article page stacked on it. */
    private fun boardAndArticle(): PopupDialog {
        init()
        NNGLink.startBoard(activity, 2)
        idle()
        NNGLink.startFeed(activity, 104, false)
        idle()
        val dialog = GlobalState.popupDialog!!
        // Two children: the board list and the article stacked on it.
        assertEquals(2, dialog.contentView.childCount)
        return dialog
    }

    /**
     * single throws when no child or more than one child is visible, so this also checks that
     * pages below the top stay hidden.
     */
    private fun shown(dialog: PopupDialog): View = (0 until dialog.contentView.childCount)
        .map { dialog.contentView.getChildAt(it) }.single { it.visibility == View.VISIBLE }

    private fun assertClosed(dialog: PopupDialog) {
        assertFalse(dialog.isShowing)
        assertNull(GlobalState.popupDialog)
        assertEquals(0, dialog.contentView.childCount)
        // This tag is the lifecycle helper fragment added to the host activity; once dismissal is
        // complete it is gone.
        assertNull(activity.fragmentManager.findFragmentByTag("LIFECYCLE_FRAGMENT_TAG"))
    }

    @Test
    fun backPopsTheStackThenDismisses() {
        val dialog = boardAndArticle()
        assertTrue(shown(dialog) is WebViewFragment)
        // The back button shows because there is a page to pop.
        assertEquals(View.VISIBLE, dialog.backButton.visibility)
        dialog.backButton.performClick()
        idle()
        assertTrue(dialog.isShowing)
        assertEquals(1, dialog.contentView.childCount)
        assertTrue(shown(dialog) is FeedListFragment)
        // With only the board left, the back key dismisses the dialog instead of popping.
        dialog.onBackPressed() // the back key
        idle()
        assertClosed(dialog)

        NNGLink.startBoard(activity, 2)
        idle()
        // A later start builds a new dialog instead of reviving the dismissed one.
        assertNotSame(dialog, GlobalState.popupDialog)
        assertTrue(GlobalState.popupDialog!!.isShowing)
    }

    @Test
    fun webHistoryFirstThenCloseAndFinishSdk() {
        val dialog = boardAndArticle()
        val web = shown(dialog) as WebViewFragment
        // history: the /sdkDetail page, the article it went on to, a link followed there
        val page = shadowOf(web.webView)
        // lastLoadedUrl is the page the fragment first loaded, so it goes first to match the order
        // of real history.
        page.pushEntryToHistory(page.lastLoadedUrl)
        page.pushEntryToHistory("${server.baseUrl}/sdk_lounge/${server.loungeId}/board/detail/104")
        page.pushEntryToHistory("${server.baseUrl}/inapp_lounge/${server.loungeId}/now/105")
        dialog.onBackPressed()
        idle()
        // Exactly one goBack, from the followed link to article 104; the earlier entry is the
        // /sdkDetail page, so canGoBack is false afterwards.
        assertEquals(1, page.goBackInvocations)
        assertFalse(web.webView.canGoBack()) // the /sdkDetail page does not count
        // Still two pages: going back in web history did not pop the article.
        assertEquals(2, dialog.contentView.childCount)

        // Close pops the article while the dialog stays open on the list; finishSdk then closes
        // everything.
        dialog.closeButton.performClick()
        idle()
        assertTrue(dialog.isShowing)
        assertTrue(shown(dialog) is FeedListFragment)
        NNGLink.finishSdk()
        idle()
        assertClosed(dialog)
    }

    @Test
    fun secondWebBackStillSkipsTheSdkDetailEntry() {
        val dialog = boardAndArticle()
        val web = shown(dialog) as WebViewFragment
        val page = shadowOf(web.webView)
        val detail = "${server.baseUrl}/sdk_lounge/${server.loungeId}/board/detail"
        // history: article 104 and 105, each reached through a /sdkDetail page, then a link
        listOf(page.lastLoadedUrl, "$detail/104", "${server.baseUrl}/sdkDetail", "$detail/105",
            "${server.baseUrl}/inapp_lounge/${server.loungeId}/now/106").forEach { page.pushEntryToHistory(it) }
        dialog.onBackPressed()
        idle()
        // First back: from link 106 to article 105.
        assertEquals("$detail/105", web.webView.copyBackForwardList().currentItem?.url)
        dialog.onBackPressed()
        idle()
        // Second back skips the /sdkDetail entry between 104 and 105 and lands on article 104.
        assertEquals("$detail/104", web.webView.copyBackForwardList().currentItem?.url)
    }

    @Test
    fun openInAppBrowserShowsTheUrl() {
        val url = "${server.baseUrl}/sdkDetail"
        PopupUtils.openInAppBrowser(activity, url)
        val intent = shadowOf(activity).nextStartedActivity
        assertNotNull(intent)
        assertEquals(InAppBrowserActivity::class.java.name, intent.component!!.className)
        val browser = Robolectric.buildActivity(InAppBrowserActivity::class.java, intent).setup().get()
        // The browser loads exactly the URL it was started with.
        assertEquals(url, shadowOf(browser.webView).lastLoadedUrl)

        // With a null activity no intent is queued, so the next started activity is null.
        PopupUtils.openInAppBrowser(null, url) // no activity: nothing starts
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
