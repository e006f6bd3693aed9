/*
 * Drives the SDK's home screen against the lounge stub server. Each test calls init, opens home or
 * the downtime notice through NNGLink, and lets the looper settle with idle before inspecting the
 * popup dialog's content view. top finds the fragment stacked most recently, clickBanner turns the
 * banner pager and clicks the bound holder, and loadedUrl reads what the top web fragment opened.
 * The assertions check the banners' feed ids from the stub's seed data, the listener call for a
 * scheme banner, the pages opened by banners, and the click log entries the stub recorded.
 */
package com.navercorp.nng.android.sdk

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.board.FeedListFragment
import com.google.gson.JsonParser
import com.navercorp.nng.android.sdk.ui.WebViewFragment
import home.HomeFragment
import network.HostSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.LoungeStubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeTest : LoungeTest() {

    /** The topmost popup fragment of type [T] in the popup's content view. */
    private inline fun <reified T> top(): T? {
        // With no popup open this returns null instead of throwing, so each caller decides how to
        // fail.
        val content = GlobalState.popupDialog?.contentView ?: return null
        // Children are scanned in index order and the last match wins, because later children sit
        // above earlier ones; the reified is-check means a non-null result really is a T.
        return (0 until content.childCount).map { content.getChildAt(it) }.lastOrNull { it is T } as T?
    }

    private fun openHome(): HomeFragment {
        // init must come first, so the module has the stub's lounge id and credentials when home
        // asks for banners.
        init()
        NNGLink.startHome(activity)
        // idle lets the banner request reach the stub and its answer be bound before the fragment
        // is looked up.
        idle()
        return top<HomeFragment>() ?: throw AssertionError("no HomeFragment in the popup")
    }

    /** Turns the home's pager to [position] and clicks the banner shown there. */
    private fun clickBanner(home: HomeFragment, position: Int) {
        val pager = home.bannerViewPager.getChildAt(0) as ViewPager2
        // Passing false jumps to the page without animation; idle(2) then gives layout two rounds
        // to bind the holder for that position.
        pager.setCurrentItem(position, false)
        idle(2)
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
        assertNotNull("banner $position not bound", holder)
        // The click's effects are what the tests observe: listener calls, log entries or a new
        // fragment in the popup.
        holder!!.itemView.performClick()
        idle()
    }

    /** The article the top web page opens (a detail page first loads the sign-in landing, then it). */
    private fun loadedUrl(): String? = top<WebViewFragment>()?.let { it.oauthLandingUrl ?: it.firstLoadingUrl }

    @Test
    fun startHomeShowsTheLoungeBanners() {
        val home = openHome()
        assertTrue(GlobalState.popupDialog!!.isShowing)
        val adapter = home.bannerViewPager.listAdapter
        // The stub's default seed gives home five banners.
        assertEquals(5, adapter.itemCount)
        // Positions 0 and 3 carry feed ids 102 and 101, which the click and log tests below rely
        // on; the other positions report 0.
        assertEquals(listOf(102L, 0L, 0L, 101L, 0L), adapter.contentList.map { it.bannerItem.feedId })
        val pager = home.bannerViewPager.getChildAt(0) as ViewPager2
        val shown = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)
        // Only position 0 is checked, because it is the page bound right after opening.
        assertTrue("first banner bound and clickable", shown!!.itemView.hasOnClickListeners())
    }

    @Test
    fun schemeBannerClickReachesTheListener() {
        // Keeping every code received lets the assertion also catch an extra or repeated callback.
        val codes = ArrayList<String>()
        NNGLink.setSdkLoadListener(object : NNGCallbackListener {
            override fun onCallInGameMenuCode(inGameMenuCode: String) {
                codes.add(inGameMenuCode)
            }
        })
        // Position 2 is the scheme banner whose click reports "menu_shop".
        clickBanner(openHome(), 2)
        assertEquals(listOf("menu_shop"), codes)
    }

    @Test
    fun feedAndMenuBannersLandOnTheirPages() {
        val home = openHome()
        clickBanner(home, 0)
        // Banner 0 carries feed 102, so its detail page is expected; on failure the message shows
        // the actual URL, or "null".
        assertTrue(loadedUrl().toString(), loadedUrl()!!.endsWith("/board/detail/102"))
        // Popping the article brings home back, so the second click starts from the same screen.
        GlobalState.popupDialog!!.handleBackNavigation()
        idle()
        clickBanner(home, 1)
        // Banner 1 opens a board list instead of a web page, here board 3 from the seed.
        assertEquals(3, top<FeedListFragment>()?.boardId)
    }

    @Test
    fun bannerClickLogsItsIndexInItsGroupWithCommonParams() {
        val home = openHome()
        clickBanner(home, 2)
        clickBanner(home, 3)
        // The stub's log also holds other entries, such as init's, so only banner clicks are kept.
        val clicks = server.jackpotLogEntries().filter { it.get("classifier")?.asString == "sdk_home_banner_click" }
        assertEquals(clicks.toString(), 2, clicks.size)
        // Destructuring relies on the order the stub received the entries: position 2's click
        // first, then position 3's.
        val (grid1, grid2) = clicks
        // Positions 2 and 3 log indexes 0 and 1, so the index counts within the banner's group,
        // not across the whole pager.
        assertEquals(1, grid2.get("banner_index").asInt)
        assertEquals(101L, grid2.get("feed_id").asLong)
        assertEquals("GRID", grid2.get("template_type").asString)
        assertEquals(0, grid1.get("banner_index").asInt)
        assertEquals("menu_shop", grid1.get("in_game_menu_code").asString)
        // Lounge, service and device ids are checked on the first entry only.
        assertEquals(server.loungeId, grid1.get("lounge_id").asString)
        assertEquals("nng", grid1.get("service_id").asString)
        // orEmpty turns a missing device_id into an assertion failure instead of a null pointer.
        assertTrue(grid1.toString(), grid1.get("device_id")?.asString.orEmpty().isNotEmpty())
    }

    @Test
    fun startSorryOpensTheNoticeArticle() {
        init()
        NNGLink.startSorry(activity)
        idle()
        // 103 is the notice article in the stub's default downtime data.
        assertTrue(loadedUrl().toString(), loadedUrl()!!.endsWith("/board/detail/103"))
    }

    @Test
    fun downtimeWithoutNoticeGroupOpensNothing() {
        // The default seed is parsed so that a single field can be changed and the rest kept.
        val seed = JsonParser.parseString(LoungeStubServer.defaultDataFile().readText()).asJsonObject
        // Setting the first downtime group's type to ROLLING leaves the downtime data with no
        // notice group for startSorry to open.
        seed.getAsJsonObject("downtime").getAsJsonArray("bannerGroups")[0].asJsonObject
            .addProperty("bannerType", "ROLLING")
        val data = File.createTempFile("lounge-data", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        // The stub started by the base class is replaced, and baseUrl must point at the new one
        // before init, or the SDK would keep calling the stopped server.
        server.stop()
        server = LoungeStubServer(dataFile = data).start()
        HostSettings.baseUrl = server.baseUrl
        init()
        NNGLink.startSorry(activity)
        idle()
        // The downtime data is still fetched; only the article page is missing.
        assertTrue(server.requests().any { it.path.endsWith("/downtime") })
        assertNull(top<WebViewFragment>())
    }
}
