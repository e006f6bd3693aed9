/*
 * Runs the example host activity under Robolectric against a local stub server, clicks each of its
 * buttons in turn and prints what the SDK shows afterwards. The server is started first and its
 * address put into HostSettings.baseUrl before the activity is built, and that address is cleared
 * again once the server stops. After every click, idle lets the posted main-thread work finish.
 * Then any showing sign-in AlertDialog is confirmed, and the view tree of GlobalState.popupDialog
 * is walked by show, which prints texts, banner image URLs and the web page that was loaded.
 */
package com.navercorp.nng.example

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.board.BannerAdapter
import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.ui.WebViewFragment
import network.HostSettings
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.LoungeStubServer
import java.util.concurrent.TimeUnit

/**
 * Runs the example host under Robolectric against the lounge stub server on this machine and
 * prints what the popup shows after each button (texts, banner images, loaded page URL).
 * Run: mvn -B test -Dtest=ExampleRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
class ExampleRun {

    @Test
    fun run() {
        val server = LoungeStubServer().start()
        // This is set before the activity is built, because its onCreate calls initModule and each
        // button's SDK call follows from that.
        HostSettings.baseUrl = server.baseUrl
        println("lounge stub server at ${server.baseUrl}")
        val intent = Intent(RuntimeEnvironment.getApplication(), ExampleHostActivity::class.java)
            .putExtra("loungeId", server.loungeId)
            .putExtra("clientId", "example-client")
            .putExtra("clientSecret", "example-secret")
        val activity = Robolectric.buildActivity(ExampleHostActivity::class.java, intent).setup().get()
        idle()
        // The first child of the content frame is the vertical LinearLayout that
        // ExampleHostActivity passes to setContentView, so its children are the buttons in the
        // order they were added.
        val buttons = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        for (i in 0 until buttons.childCount) {
            val button = buttons.getChildAt(i) as Button
            println("== ${button.text}")
            button.performClick()
            idle()
            // The sign-in question is answered yes, as a player would.
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let {
                println("dialog: " + texts(it.window!!.decorView).joinToString(" | "))
                it.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
                idle()
            }
            // No popup, or a closed one, prints a marker line so that every button still gets an
            // entry.
            val popup = GlobalState.popupDialog
            if (popup == null || !popup.isShowing) {
                println("(no popup)")
            } else {
                show(popup.window!!.decorView)
            }
        }
        println("game ids held by the server: ${server.gameIds()}")
        server.stop()
        HostSettings.baseUrl = null
    }

    /**
     * The walk is depth-first and skips any subtree that is not visible. Each view is printed by
     * its type, and then its children are visited.
     */
    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        // An article page first loads the sign-in landing page, which is handed the article URL
        // when it starts.
        if (view is WebViewFragment) view.oauthLandingUrl?.let { println("article: $it") }
        when (view) {
            is WebView -> {
                println("page: ${shadowOf(view).lastLoadedUrl}")
                shadowOf(view).lastEvaluatedJavascript?.let { println("script: $it") }
            }
            is TextView -> if (view.text.isNotBlank()) println("text: ${view.text}")
            is RecyclerView -> (view.adapter as? BannerAdapter)?.let { adapter ->
                (adapter.headerList + adapter.contentList).forEach { println("banner: ${it.bannerItem.imageUrl}") }
            }
        }
        // A RecyclerView is also a ViewGroup, so it is excluded here. A banner list is printed
        // from the adapter's header and content lists rather than from its bound children, which
        // would repeat those banners or miss the ones off screen.
        if (view is ViewGroup && view !is RecyclerView) {
            for (i in 0 until view.childCount) show(view.getChildAt(i))
        } else if (view is RecyclerView && view.adapter !is BannerAdapter) {
            for (i in 0 until view.childCount) show(view.getChildAt(i))
        }
    }

    /**
     * This collects the non-blank texts depth-first, for example the dialog's message and then its
     * button labels.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Twenty passes that each run the main looper and then sleep 20 ms give background work about
     * 400 ms to post its results back. Idling for one more simulated second then runs the delayed
     * posts, and the final idle runs what those posts queued.
     */
    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
