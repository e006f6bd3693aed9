/*
 * A screen of the popup: a FrameLayout that WindowState stacks in the dialog's content view. Its
 * view is built the first time it is attached to a window (onCreate, createView, onViewCreated),
 * and data handed over before that is kept in pendingData and delivered right after. WindowState
 * tells it when it is shown, paused and hidden; these lead to onResume and onSceneEnter, and to
 * onPause. Data reaches onMessageReceived, which passes it on to onEvent unless overridden.
 */
package popup.stack

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.navercorp.nng.android.sdk.DismissPopupTask
import com.navercorp.nng.android.sdk.PopupUtils
import com.navercorp.nng.android.sdk.api.util.progress.ProgressDialogHelper
import keyboard.KeyboardDetector
import webhandler.MessageListener

abstract class PopupFragment : FrameLayout, MessageListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Key under which WindowState registers the fragment; an empty tag is not registered.
     */
    open val tagName: String = ""

    /**
     * The view this fragment was added to, set by AddFragmentCommand.
     */
    var parentView: ViewGroup? = null

    /**
     * The dialog's page indicator.
     */
    var indicatorHost: View? = null

    /**
     * Data handed over before the view was created.
     */
    var pendingData: Any? = null

    var isViewCreated: Boolean = false
        private set

    private var resumed = false
    private var detector: KeyboardDetector? = null
    private var anchorBottomPadding = -1

    /**
     * While the keyboard is open and this fragment is on screen, the anchor view is padded at the
     * bottom by the keyboard's height so its content stays above the keyboard.
     */
    private val keyboardListener: (Int) -> Unit = { keyboardHeight ->
        val anchor = getAnchorViewUsingByKeyboardDetector()
        if (anchor != null && isShown) {
            if (anchorBottomPadding < 0) {
                anchorBottomPadding = anchor.paddingBottom
            }
            anchor.setPadding(anchor.paddingLeft, anchor.paddingTop, anchor.paddingRight, anchorBottomPadding + keyboardHeight)
        }
    }

    open fun onCreate(savedInstanceState: Bundle?) {}

    abstract fun createView(inflater: LayoutInflater): View

    open fun onViewCreated(view: View, savedInstanceState: Bundle?) {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onDestroyView() {}

    /**
     * Data handed to this fragment: a board id, a url, a PageListener...
     */
    open fun onEvent(e: Any?) {}

    /**
     * Logs that the user entered this screen; called each time it is shown.
     */
    open fun onSceneEnter() {}

    /**
     * The view that is kept above the keyboard; null keeps the layout as it is.
     */
    open fun getAnchorViewUsingByKeyboardDetector(): View? = null

    /**
     * Whether the dialog's page indicator shows while this fragment is on top.
     */
    open fun hasIndicator(): Boolean = false

    override fun onMessageReceived(message: Any?) {
        onEvent(message)
    }

    fun onDataReceived(data: Any?) {
        onMessageReceived(data)
    }

    fun setKeyboardDetector(keyboardDetector: KeyboardDetector) {
        detector?.removeListener(keyboardListener)
        detector = keyboardDetector
        keyboardDetector.addListener(keyboardListener)
    }

    /**
     * Takes away the progress dialog that covers the screen while work for this fragment runs.
     */
    fun hideScreenProtect() {
        ProgressDialogHelper.dismiss()
    }

    /**
     * Closes this fragment: it pops when there is an earlier fragment to go back to, else the popup
     * is dismissed. With animate the view first slides down out of sight.
     */
    fun hideWithSlideDown(animate: Boolean) {
        val close = { PopupUtils.runOnUiThread(DismissPopupTask(false)) }
        if (animate && isShown && height > 0) {
            animate().translationY(height.toFloat())
                .setDuration(200)
                .withEndAction { close() }
                .start()
        } else {
            close()
        }
    }

    fun onShown() {
        if (!resumed) {
            resumed = true
            onResume()
            onSceneEnter()
        }
    }

    fun onPaused() {
        if (resumed) {
            resumed = false
            onPause()
        }
    }

    fun onHidden() {
        onPaused()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isViewCreated) {
            onCreate(null)
            val view = createView(LayoutInflater.from(context))
            isViewCreated = true
            onViewCreated(view, null)
            pendingData?.let { data ->
                pendingData = null
                onDataReceived(data)
            }
        }
    }

    /**
     * The view is torn down when the fragment leaves the window, so a later attach builds it again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detector?.removeListener(keyboardListener)
        detector = null
        if (isViewCreated) {
            onPaused()
            onDestroyView()
            removeAllViews()
            isViewCreated = false
        }
    }
}
