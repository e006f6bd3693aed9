/*
 * Pops the top record under the window state's lock, removes its view and tells the observers. It
 * then shows the fragment of the new top record and sets that fragment's indicator visibility from
 * its count.
 */
package popup.stack

import android.view.View
import com.navercorp.nng.android.sdk.ui.custom.IndicatorView

internal class PopRecordTask(
    val manager: WindowState
) : () -> Unit {

    override fun invoke() = synchronized(manager) {
        if (manager.backStack.isEmpty()) {
            return@synchronized
        }

        // If the top record has no fragment, nothing is popped and no observer is told.
        val topFragment = manager.backStack.peek().fragment ?: return@synchronized
        val poppedRecord = manager.backStack.pop()
        manager.fragmentViewMap.remove(poppedRecord.toString())

        topFragment.parentView?.removeView(topFragment)

        // Observers get the size after the pop, so popping from two records reports one.
        val currentSize = manager.backStack.size
        manager.observers.forEach { observer ->
            observer.onRecordPopped(poppedRecord, currentSize)
        }

        val nextFragment = manager.getTopRecord()?.fragment ?: return@synchronized
        nextFragment.setVisibility(View.VISIBLE)
        nextFragment.onShown()
        (nextFragment.indicatorHost as IndicatorView?)?.let {
            if (it.count <= 0) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }
        }
        nextFragment.setVisibility(View.VISIBLE)
    }
}
