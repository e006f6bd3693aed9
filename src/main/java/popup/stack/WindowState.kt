/*
 * Owns a popup's back stack of records, the fragments registered by tag and the actions queued
 * until the lifecycle reaches STARTED. Transactions run their deferred commands on a fresh
 * builder, then push or replace a record, hiding the old top fragment and telling every observer.
 * Lifecycle callbacks forward show, pause and hide to the top fragment. onResume drains the queue
 * on the UI thread, and onDestroy removes every registered view and clears all state. Back
 * handling tries the progress dialog first, then web history, then a draft confirmation, then a
 * pop.
 */
package popup.stack

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.navercorp.nng.android.sdk.DismissPopupTask
import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.PopupUtils
import com.navercorp.nng.android.sdk.ReplaceFragmentAction
import com.navercorp.nng.android.sdk.api.util.progress.ProgressDialogHelper
import com.navercorp.nng.android.sdk.ui.WebViewFragment
import com.navercorp.nng.android.sdk.ui.custom.IndicatorView
import dialog.AlertDialogHelper
import oblerex.ObleRexFragment
import java.util.HashMap
import java.util.Stack

internal class WindowState(
    lifecycle: LifecycleRegistry
) : LifecycleObserver, StackingListener {

    /**
     * Backstack / Indexes.
     */
    val observers = ArrayList<StackObserver>()
    /**
     * Keyed by each fragment's tagName when it is registered in a transaction.
     */
    val fragmentViewMap = HashMap<String, PopupFragment>()
    val backStack = Stack<StackRecord>()
    /**
     * java.util.Stack iterates bottom to top, so RunPendingTask replays these actions in the order
     * they were queued.
     */
    val pendingActions = Stack<Runnable>()
    val lifecycle: Lifecycle = lifecycle

    /**
     * Returns null instead of letting peek throw EmptyStackException on an empty stack.
     */
    fun getTopRecord(): StackRecord? = if (backStack.isEmpty()) null else backStack.peek()

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        // The top fragment is shown again each time the lifecycle starts.
        getTopRecord()?.fragment?.onShown()
    }

    override fun onResume(owner: LifecycleOwner) {
        PopupUtils.runOnUiThread(RunPendingTask(this))
    }

    override fun onPause(owner: LifecycleOwner) {
        getTopRecord()?.fragment?.onPaused()
    }

    override fun onStop(owner: LifecycleOwner) {
        getTopRecord()?.fragment?.onHidden()
    }

    /**
     * The fragments are copied into a list first, so the views leave their parents before the map
     * is cleared.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        val listToRemove = mutableListOf<PopupFragment>()
        fragmentViewMap.keys.forEach { key ->
            fragmentViewMap[key]?.let { listToRemove.add(it) }
        }
        listToRemove.forEach { fragment ->
            fragment.parentView?.removeView(fragment)
        }
        listToRemove.clear()
        pendingActions.clear()
        backStack.clear()
        fragmentViewMap.clear()
    }

    fun addObserver(observer: StackObserver) {
        observers.add(observer)
    }

    /**
     * While the lifecycle is below STARTED, the replace is queued and runs only when onResume
     * drains the queue.
     */
    fun runWhenStarted(run: ReplaceFragmentAction) {
        val runnable = Runnable { replaceTransaction(run) }
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            runnable.run()
        } else {
            pendingActions.push(runnable)
        }
    }

    /**
     * Works the same way as runWhenStarted, but queues a push instead of a replace.
     */
    fun scheduleTransaction(run: (FragmentTransactionBuilder) -> Unit) {
        val runnable = Runnable { pushTransaction(run) }

        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            runnable.run()
        } else {
            pendingActions.push(runnable)
        }
    }

    /**
     * The task only adds commands to the builder. The commands then set fragment and record, and
     * only afterwards is the stack changed.
     */
    fun pushTransaction(task: (FragmentTransactionBuilder) -> Unit) {
        val transaction = FragmentTransactionBuilder(this)
        task.invoke(transaction)
        transaction.deferredActions.forEach { it.invoke() }
        transaction.deferredActions.clear()

        transaction.fragment?.let {
            if (it.tagName.isNotEmpty()) {
                // Transactions run only once the lifecycle has STARTED (onStart has passed), so the
                // new fragment is shown here, the first one on an empty stack too.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    it.setVisibility(View.VISIBLE)
                    it.onShown()
                    (it.indicatorHost as IndicatorView?)?.let { indicator ->
                        if (indicator.count <= 0) indicator.visibility = View.GONE else indicator.visibility = View.VISIBLE
                    }
                }
                fragmentViewMap[it.tagName] = it
            }
        }

        transaction.record?.let {
            // The previous top fragment is hidden together with its indicator before the new
            // record goes on top, so only one fragment stays visible.
            getTopRecord()?.run {
                fragment?.setVisibility(View.GONE)
                fragment?.onHidden()
                (fragment?.indicatorHost as IndicatorView?)?.visibility = View.GONE
                fragment?.setVisibility(View.GONE)
            }

            backStack.push(it)
            // Observers get the new size, so a first push reports 1.
            observers.forEach { observer ->
                observer.onRecordPushed(it, backStack.size)
            }
        }

        // Clears the builder's fragment so it holds no view once the transaction is done.
        transaction.fragment = null
    }

    /**
     * Same as pushTransaction, except that the new record takes the place of the top record
     * instead of covering it.
     */
    fun replaceTransaction(task: (FragmentTransactionBuilder) -> Unit) {
        val transaction = FragmentTransactionBuilder(this)
        task.invoke(transaction)
        transaction.deferredActions.forEach { it.invoke() }
        transaction.deferredActions.clear()

        transaction.fragment?.let {
            if (it.tagName.isNotEmpty()) {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    it.setVisibility(View.VISIBLE)
                    it.onShown()
                    (it.indicatorHost as IndicatorView?)?.let { indicator ->
                        if (indicator.count <= 0) indicator.visibility = View.GONE else indicator.visibility = View.VISIBLE
                    }
                }
                fragmentViewMap[it.tagName] = it
            }
        }

        transaction.record?.let {
            // On an empty stack (a new dialog, or one cleared by ReplaceFragmentAction) the new
            // record is simply pushed.
            val oldRecord = getTopRecord()
            // The old record is popped only if it has a fragment. Otherwise the new record is
            // pushed above it.
            oldRecord?.fragment?.let { oldFragment ->
                val poppedRecord = backStack.pop()
                oldFragment.setVisibility(View.GONE)
                oldFragment.onHidden()
                (oldFragment.indicatorHost as IndicatorView?)?.visibility = View.GONE
                fragmentViewMap.remove(poppedRecord.toString())

                val backStackSize = backStack.size
                observers.forEach { observer ->
                    observer.onRecordPopped(poppedRecord, backStackSize)
                }
            }
            // For example, with records A and B, replacing with C leaves A and C, and observers
            // get popped(B, 1) and then pushed(C, 2).
            backStack.push(it)
            val backStackSize = backStack.size
            observers.forEach { observer ->
                observer.onRecordPushed(it, backStackSize)
            }
        }

        transaction.fragment = null
    }

    /**
     * Pops the top record when there is an earlier one to go back to; returns false, popping
     * nothing, when one record or none is left.
     */
    fun popBackStack(): Boolean {
        if (backStack.size > 1) {
            PopupUtils.runOnUiThread(PopRecordTask(this))
            return true
        }
        return false
    }

    /**
     * Empties the back stack before a replace: every stacked fragment leaves its parent view and
     * is forgotten, so the replacing fragment is the only one left.
     */
    fun clear() {
        backStack.forEach { record ->
            record.fragment?.let { fragment ->
                fragment.onHidden()
                fragment.parentView?.removeView(fragment)
            }
        }
        backStack.clear()
        fragmentViewMap.clear()
    }

    /**
     * Returns true when the back press was used here. It returns false when there is no top
     * fragment, or when only one record is left and nothing else applies.
     */
    fun handleBackPress(): Boolean {
        if (ProgressDialogHelper.isShowing()) {
            ProgressDialogHelper.dismiss()
            return true
        }

        val topFragment = getTopRecord()?.fragment ?: return false
        if (topFragment is WebViewFragment && topFragment.initialized && topFragment.webView.canGoBack()) {
            if (topFragment.initialized) {
                topFragment.webView.goBack()
            }
            return true
        }

        // A draft with content asks for confirmation first. On confirm, it pops if there is an
        // earlier record, or else dismisses the popup.
        if (topFragment is ObleRexFragment && topFragment.hasContent()) {
            GlobalState.activity?.let { activity ->
                AlertDialogHelper.showConfirmDialog(activity, "글작성을 취소하시겠습니까?") { _, _ ->
                    if (backStack.size > 1) {
                        PopupUtils.runOnUiThread(PopRecordTask(this))
                    } else {
                        PopupUtils.runOnUiThread(DismissPopupTask(true))
                    }
                }
            }
            return true
        }

        if (backStack.size > 1) {
            PopupUtils.runOnUiThread(PopRecordTask(this))
            return true
        }

        return false
    }

    /**
     * Asks for confirmation only when the top fragment is a draft with content, and on confirm
     * dismisses the whole popup without popping.
     */
    fun handleCancelWriting(): Boolean {
        val topFragment = getTopRecord()?.fragment
        if (topFragment is ObleRexFragment && topFragment.hasContent()) {
            GlobalState.activity?.let { activity ->
                AlertDialogHelper.showConfirmDialog(activity, "글작성을 취소하시겠습니까?") { _, _ ->
                    PopupUtils.runOnUiThread(DismissPopupTask(true))
                }
            }
            return true
        }
        return false
    }
}
