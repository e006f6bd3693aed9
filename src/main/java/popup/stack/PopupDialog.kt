/*
 * A popup dialog that hosts stacked popup fragments in its content frame and keeps its back button
 * and page indicator in step with the back stack. onCreate binds the views and attaches a keyboard
 * detector to the root view. Stack push and pop callbacks and finished page loads all lead to
 * updateButtons, which reads the top record of windowState. The close button dismisses through
 * DismissPopupTask on the UI thread.
 */
package popup.stack

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleRegistry
import com.navercorp.nng.android.sdk.DismissPopupTask
import com.navercorp.nng.android.sdk.PopupUtils
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.ui.WebViewFragment
import com.navercorp.nng.android.sdk.ui.custom.IndicatorView
import keyboard.KeyboardDetector
import webview.WebViewListener

class PopupDialog(
    context: Context,
    lifecycle: LifecycleRegistry,
    themeId: Int
) : BasePopupDialog(context, lifecycle, themeId), WebViewListener {

    lateinit var contentView: FrameLayout
    lateinit var backButton: ImageView
    lateinit var closeButton: ImageView
    lateinit var indicator: IndicatorView

    lateinit var keyboardDetector: KeyboardDetector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nng_popup_frame)

        // The detector gets this dialog as its second argument and is detached in dismiss, so
        // onCreate must have run before dismiss is called.
        keyboardDetector = KeyboardDetector().apply {
            attach(findViewById<View>(R.id.root), this@PopupDialog)
        }

        contentView = findViewById(R.id.content_view)

        backButton = findViewById(R.id.back_btn)
        closeButton = findViewById(R.id.close_btn)

        indicator = findViewById(R.id.indicator)

        backButton.setOnClickListener { onBackPressed() }
        closeButton.setOnClickListener {
            PopupUtils.runOnUiThread(DismissPopupTask(false))
        }
    }

    override fun onRecordPushed(stackRecord: StackRecord, backStackSize: Int) {
        updateButtons()
    }

    override fun onRecordPopped(stackRecord: StackRecord, backStackSize: Int) {
        updateButtons()
    }

    override fun onWebNavigationChanged(view: WebView, errorCode: Int, isMainFrame: Boolean) {}
    override fun onPageLoaded(webView: WebView, url: String?) { updateButtons() }
    override fun onPageStarted(webView: WebView, url: String?) {}

    override fun dismiss() {
        super.dismiss()
        keyboardDetector.detach()
    }

    fun handleBackNavigation() {
        if (windowState.backStack.size > 1) {
            PopupUtils.runOnUiThread(PopRecordTask(windowState))
        } else {
            dismiss()
        }
    }

    fun updateButtons() {
        // With no top record, or a top record without a fragment, both buttons keep their current
        // visibility.
        val topFragment = windowState.getTopRecord()?.fragment ?: return
        // Back is offered when the top web page has its own history, or when popping would reveal
        // an earlier record, for example with two records on the stack.
        val canGoBack = when {
            topFragment is WebViewFragment && topFragment.initialized && topFragment.webView.canGoBack() -> true
            windowState.backStack.size > 1 -> true
            else -> false
        }
        if (canGoBack) backButton.visibility = View.VISIBLE else backButton.visibility = View.GONE
        if (topFragment.hasIndicator()) indicator.visibility = View.VISIBLE else indicator.visibility = View.GONE
    }
}
