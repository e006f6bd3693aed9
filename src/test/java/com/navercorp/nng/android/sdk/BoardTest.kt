/*
 * Robolectric tests for the feed list that NNGLink.startBoard opens in the popup. The helpers find
 * FeedListFragment views by walking the popup's view tree. They lay out the RecyclerView at fixed
 * sizes so its rows exist, and compare the row titles with what the stub server's feeds should
 * give. A first page holds five feeds, as take(5) shows. The tests cover paging and refresh, the
 * fallback to all boards, picking a board in the select dialog, joining a member-only board, error
 * and retry, and the board list a signed-in user gets.
 */
package com.navercorp.nng.android.sdk

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.board.FeedListFragment
import dialog.BoardSelectDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class BoardTest : LoungeTest() {

    /** The popup's topmost (last added) feed list. */
    private fun feedList(): FeedListFragment = lists(GlobalState.popupDialog!!.window!!.decorView).last()

    /**
     * The walk is depth first in child order and does not look inside a FeedListFragment it finds.
     * The result therefore follows view tree order.
     */
    private fun lists(view: View): List<FeedListFragment> = when (view) {
        is FeedListFragment -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun FeedListFragment.title() = root.findViewById<TextView>(R.id.header_title).text.toString()

    /**
     * The width is fixed at 720 and the height is exact. The RecyclerView only creates rows that
     * fit, so the height decides how many children exist.
     */
    private fun FeedListFragment.layOut(height: Int) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 720, height)
    }

    /** Titles of the rows the RecyclerView shows once laid out tall enough for every row. */
    private fun FeedListFragment.shownTitles(): List<String> {
        layOut(20000)
        return (0 until recyclerView.childCount).map {
            // A row with no title view is a blocked row and is mapped to BLOCKED, so it can be
            // compared with titles().
            recyclerView.getChildAt(it).findViewById<TextView>(R.id.nng_title_text)?.text?.toString() ?: BLOCKED
        }
    }

    private fun FeedListFragment.scrollToEnd() {
        // A short 300 px list lets the large scroll reach the end, which makes the fragment
        // request its next page.
        layOut(300)
        recyclerView.scrollBy(0, 100000)
        idle()
    }

    /** What the refresh gesture calls. */
    private fun FeedListFragment.pullToRefresh() {
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and called.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipeRefreshLayout, "mListener").onRefresh()
        idle()
    }

    private fun FeedListFragment.pickBoard(name: String) {
        root.findViewById<View>(R.id.header_button).performClick()
        idle()
        // The select dialog lists its boards as TextViews inside nng_dlg_item_list, and the one
        // whose text equals name is clicked.
        val rows = (ShadowDialog.getLatestDialog() as Dialog).findViewById<LinearLayout>(R.id.nng_dlg_item_list)
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == name }.performClick()
        idle()
    }

    /** The rows a board's feeds should give: a blocked feed shows the blocked row, not its title. */
    private fun titles(boardId: Int) = server.feeds(boardId).map { if (it.blocked) BLOCKED else it.title }

    /** First page of all boards as a signed-out user gets it (no member-only feeds). */
    private fun allBoardsSignedOut() =
        server.feeds(0).filter { it.boardId != MEMBER_BOARD }.map { if (it.blocked) BLOCKED else it.title }.take(5)

    /**
     * Only GET requests for feed lists are counted; other methods on the same path are left out.
     */
    private fun feedRequests() = server.requests().filter { it.path.endsWith("/feeds") && it.method == "GET" }

    private fun openBoard(boardId: Int): FeedListFragment {
        init()
        NNGLink.startBoard(activity, boardId)
        idle()
        return feedList()
    }

    private fun clickDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        idle()
    }

    @Test
    fun startBoardListsTheAskedBoardsFeeds() {
        val list = openBoard(2)
        assertEquals("자유게시판", list.title())
        // On open, board 2 shows the first five of its feeds.
        assertEquals(titles(2).take(5), list.shownTitles())
        // The first screen of a new popup logs its scene enter too.
        assertTrue(server.jackpotLogEntries().any {
            it.get("action_id").asString == "scene_enter" && it.get("scene_id").asString == "sdk_article_list"
        })
    }

    @Test
    fun scrollingToTheEndLoadsNextPagesUntilFinishedAndRefreshReloadsPageOne() {
        val list = openBoard(2)
        list.scrollToEnd()
        assertEquals(titles(2), list.shownTitles())
        // The next page request uses the fifth feed (index 4), the last row of page one, as its
        // lastFeedId cursor.
        assertEquals(server.feeds(2)[4].feedId.toString(), feedRequests().last().query["lastFeedId"])

        val sent = feedRequests().size
        list.scrollToEnd()
        // Once every feed of the board is loaded, scrolling again sends no further feed request.
        assertEquals("no request after the last page", sent, feedRequests().size)

        list.pullToRefresh()
        assertEquals(titles(2).take(5), list.shownTitles())
        // A refresh starts again from page one, with no lastFeedId in the request.
        assertEquals(null, feedRequests().last().query["lastFeedId"])
        list.scrollToEnd()
        assertEquals(titles(2), list.shownTitles())
    }

    @Test
    fun unknownOrZeroBoardIdShowsAllBoards() {
        // Board 99 is unknown to the server, yet no error shows; the list falls back to all
        // boards.
        val list = openBoard(99)
        assertEquals("전체 게시판", list.title())
        assertEquals(View.GONE, list.errorContainer.visibility)
        assertEquals(allBoardsSignedOut(), list.shownTitles())

        NNGLink.startBoard(activity, 0)
        idle()
        // A second startBoard call adds a new feed list instead of reusing the open one.
        assertTrue(feedList() !== list)
        assertEquals("전체 게시판", feedList().title())
        assertEquals(allBoardsSignedOut(), feedList().shownTitles())
    }

    @Test
    fun titleOpensBoardSelectDialogAndPickingSelectsThatBoard() {
        val list = openBoard(2)
        list.root.findViewById<View>(R.id.header_button).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as BoardSelectDialog
        val rows = dialog.findViewById<LinearLayout>(R.id.nng_dlg_item_list)
        val labels = (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("전체 게시판", "소식", "공지사항", "커뮤니티", "자유게시판", "공략게시판", "멤버 전용"), labels)
        // The current board, 자유게시판, is marked selected in the dialog.
        assertTrue(rows.getChildAt(labels.indexOf("자유게시판")).isSelected)

        rows.getChildAt(labels.indexOf("공략게시판")).performClick()
        idle()
        // Picking a board closes the dialog and reloads the same fragment with that board's feeds.
        assertTrue(!dialog.isShowing)
        assertEquals("공략게시판", list.title())
        assertEquals(titles(3), list.shownTitles())

        list.pickBoard("전체 게시판")
        assertEquals("전체 게시판", list.title())
        assertEquals(allBoardsSignedOut(), list.shownTitles())
    }

    @Test
    fun memberOnlyBoardAsksSignInThenJoinAndOpensTheBoard() {
        // The user "newbie" signs in as a non-member, so opening board 4 leads through three
        // dialogs: sign in, join and the join confirmation.
        server.signedInUserId = "newbie"
        val list = openBoard(4)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE) // 로그인 후 이용할 수 있습니다.
        assertEquals("가입필수", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).title.toString())
        clickDialogButton(DialogInterface.BUTTON_POSITIVE) // join
        assertTrue(server.requests().any { it.method == "POST" && it.path.endsWith("/me") })
        assertEquals("JOIN", server.user("newbie")!!.joinStatus)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE) // 가입했습니다
        assertEquals("멤버 전용", list.title())
        assertEquals(titles(4), list.shownTitles())
    }

    @Test
    fun failedBoardOrFeedLoadShowsErrorAndRetryReloads() {
        // failNext makes only the next /boards request fail with status 500, and the server's
        // message becomes the error text.
        server.failNext("/boards", 500, "게시판을 불러오지 못했습니다.")
        val list = openBoard(2)
        val errorText = list.errorContainer.findViewById<TextView>(R.id.common_view_api_error_tv)
        val retry = list.errorContainer.findViewById<View>(R.id.common_view_api_error_retry_fl)
        assertEquals(View.VISIBLE, list.errorContainer.visibility)
        assertEquals("게시판을 불러오지 못했습니다.", errorText.text.toString())
        retry.performClick()
        idle()
        assertEquals(View.GONE, list.errorContainer.visibility)
        // After the retry, the list shows the first page of all boards, not board 2.
        assertEquals(allBoardsSignedOut(), list.shownTitles())

        server.failNext("/feeds", 500, "게시글을 불러오지 못했습니다.")
        list.pullToRefresh()
        assertEquals(View.VISIBLE, list.errorContainer.visibility)
        assertEquals("게시글을 불러오지 못했습니다.", errorText.text.toString())
        // A failed refresh leaves the list with no rows.
        assertEquals(emptyList<String>(), list.shownTitles())
        retry.performClick()
        idle()
        assertEquals(View.GONE, list.errorContainer.visibility)
        assertEquals(allBoardsSignedOut(), list.shownTitles())
    }

    @Test
    fun signedInUserGetsTheSignedInBoards() {
        init()
        signIn()
        idle()
        NNGLink.startBoard(activity, 4)
        idle()
        val boards = server.requests().filter { it.path.endsWith("/boards") }
        // Exactly one boards request is sent, and because the user is signed in its path contains
        // nng_naver_sdk.
        assertEquals(listOf(true), boards.map { it.path.contains("nng_naver_sdk") })
        assertEquals("멤버 전용", feedList().title())
        assertEquals(titles(4), feedList().shownTitles())
    }

    private companion object {
        /**
         * A marker used only in comparisons, standing for a blocked feed's row.
         */
        const val BLOCKED = "<blocked row>"
        /**
         * The member-only board, left out of what a signed-out user gets from the all-boards list.
         */
        const val MEMBER_BOARD = 4
    }
}
