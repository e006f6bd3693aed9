package keyboard

import android.app.Dialog
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches a popup's root view for the soft keyboard: on each layout pass it compares the dialog
 * window's height with the part of it left visible, and tells its listeners the keyboard's height
 * (0 when closed) whenever that changes.
 */
class KeyboardDetector {
    private var rootView: View? = null
    private var dialog: Dialog? = null
    private val listeners = ArrayList<(Int) -> Unit>()
    private var keyboardHeight = 0

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboard() }

    fun attach(view: View, dialog: Dialog) {
        detach()
        this.rootView = view
        this.dialog = dialog
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun detach() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        rootView = null
        dialog = null
    }

    fun addListener(listener: (Int) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (Int) -> Unit) {
        listeners.remove(listener)
    }

    private fun checkKeyboard() {
        val view = rootView ?: return
        val windowView = dialog?.window?.decorView ?: view.rootView
        val visible = Rect()
        view.getWindowVisibleDisplayFrame(visible)
        val covered = windowView.height - visible.bottom
        // Less than an eighth of the window is taken by bars, not by a keyboard.
        val height = if (covered > windowView.height / 8) covered else 0
        if (height != keyboardHeight) {
            keyboardHeight = height
            listeners.toList().forEach { it(height) }
        }
    }
}
