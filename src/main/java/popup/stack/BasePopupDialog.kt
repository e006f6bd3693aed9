/*
 * The dialog part of a popup: it owns the popup's WindowState, passes the lifecycle steps of its
 * lifecycle fragment on to it, and watches its back stack. Back first goes to the window state (progress dialog, web history, draft, pop)
 * and dismisses the dialog when nothing there used it.
 */
package popup.stack

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.navercorp.nng.android.sdk.ui.WebViewFragment

abstract class BasePopupDialog(
    context: Context,
    lifecycle: LifecycleRegistry,
    themeId: Int
) : Dialog(context, themeId), LifecycleObserver, StackObserver {

    internal val windowState = WindowState(lifecycle)

    /**
     * The view that work is posted on; it runs once the dialog's window is attached.
     */
    val host: View
        get() = window!!.decorView

    init {
        windowState.addObserver(this)
    }

    /**
     * A web page opened by url forks from the page below it: when the top fragment is a web page
     * already showing this url, it is popped first, so the same page is not stacked twice.
     */
    fun initForkFragment(url: String) {
        val topFragment = windowState.getTopRecord()?.fragment
        if (topFragment is WebViewFragment && topFragment.firstLoadingUrl == url) {
            windowState.popBackStack()
        }
    }

    override fun onBackPressed() {
        if (!windowState.handleBackPress()) {
            dismiss()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        windowState.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        windowState.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        windowState.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        windowState.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        windowState.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        windowState.onDestroy(owner)
    }
}
