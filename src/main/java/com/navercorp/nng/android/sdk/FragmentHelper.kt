/*
 * Manages the SDK's shared popup dialog and the hidden fragments that give it, and permission
 * requests, a lifecycle. The current fragment manager, dialog and popup are kept in
 * FragmentManagerHolder and GlobalState. showPopup reuses GlobalState.popupDialog or builds one
 * through createDialog, which adds a tagged hidden LifecycleFragment as the popup's lifecycle
 * source and, on dismiss, tears it down and clears the global. Permission results use a separate
 * fragment tag, so removePermissionFragment removes only that fragment. Every transaction uses
 * commitAllowingStateLoss, so it may commit after the activity has saved its state.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import popup.LifecycleFragment
import popup.stack.PopupDialog
import popup.stack.PopupFragment
import widget.TranslucentDialog

object FragmentHelper {

fun removePermissionFragment(activity: Activity) {
    FragmentManagerHolder.fragmentManager = activity.fragmentManager
    val permissionFragment = FragmentManagerHolder.fragmentManager
        .findFragmentByTag("LIFECYCLE_PERMISSION_FRAGMENT_TAG")
    // Does nothing when no permission fragment is attached.
    if (permissionFragment != null) {
        FragmentManagerHolder.fragmentManager
            .beginTransaction()
            .remove(permissionFragment)
            .commitAllowingStateLoss()
    }
}

/**
 * Adds a hidden LifecycleFragment whose observer passes a Boolean to body: the permission result
 * the fragment keeps, handed over when the fragment stops after the result came in.
 */
fun attachPermissionFragment(activity: Activity, body: (Boolean) -> Unit) {
    FragmentManagerHolder.fragmentManager = activity.fragmentManager
    val lifeCycleFragment = LifecycleFragment()
    // A null or false result both reach body as false.
    lifeCycleFragment.observers.add(LifecycleCallbackObserver({ body(it == true) }, lifeCycleFragment.permissionResult))
    FragmentManagerHolder.fragmentManager
        .beginTransaction()
        .add(lifeCycleFragment, "LIFECYCLE_PERMISSION_FRAGMENT_TAG")
        .hide(lifeCycleFragment)
        .commitAllowingStateLoss()
}

/**
 * A String value also triggers initForkFragment before the fragment commit is scheduled through
 * windowState; both run inside a runnable posted to host rather than inline, while show() below is
 * called at once.
 */
fun showPopup(activity: Activity, value: Any?, body: (PopupDialog) -> PopupFragment) {
    val popup = GlobalState.popupDialog ?: run {
        createDialog(activity)
            .also {
                GlobalState.popupDialog = it
            }
    }
    popup.apply {
        host.post {
            if (value is String) {
                initForkFragment(value)
            }

            windowState.scheduleTransaction(CommitFragmentAction(body, popup, value))
        }

        // show() is skipped when the dialog is already showing or has no window.
        if (!popup.isShowing) {
            if (window != null) {
                show()
            }
        }
    }
}

fun showTranslucentDialog(activity: Activity, view: View, callback: () -> Unit) {
    val dialog = TranslucentDialog(
        activity,
        R.style.Theme_NNG_Android_Translucent
    )
    dialog.setContentView(view)
    // Not cancelable, so the back key does not close it and the callback runs only when code
    // dismisses the dialog.
    dialog.setCancelable(false)
    dialog.setOnDismissListener {
        callback()
    }
    dialog.show()
    // Stored in GlobalState.dialog; this method does not dismiss any dialog stored there before.
    GlobalState.dialog = dialog
}

internal fun createDialog(activity: Activity): PopupDialog {
    FragmentManagerHolder.fragmentManager = activity.fragmentManager
    val flag = activity
        .window
        .attributes
        .flags
    // Records whether the activity already had hardware acceleration, so the dismiss listener
    // clears the flag only when this method turned it on.
    val hasFlagBefore =
        flag and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED == WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED

    // 하드웨어 가속이 꺼져 있으면 켜 둔다
    if (!hasFlagBefore) {
        activity
            .window
            .setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            )
    }
    val lifeCycleFragment = LifecycleFragment()
    val popup = PopupDialog(
        activity,
        lifeCycleFragment.lifecycleRegistry,
        R.style.Theme_NNG_Android_Translucent
    )
    // Two-way link: the popup observes the fragment, and the fragment's lifecycleRegistry was
    // handed to the popup above.
    lifeCycleFragment.observers.add(popup)
    FragmentManagerHolder.fragmentManager
        .beginTransaction()
        .add(lifeCycleFragment, "LIFECYCLE_FRAGMENT_TAG")
        .hide(lifeCycleFragment)
        .commitAllowingStateLoss()
    // On dismiss the content view is emptied, the tagged lifecycle fragment removed, the
    // acceleration flag restored, and GlobalState.popupDialog cleared last, so the next showPopup
    // builds a fresh dialog.
    popup.setOnDismissListener {
        // Dialog 제거
        (GlobalState.popupDialog?.contentView as ViewGroup).removeAllViews()
        val lifeCycleFragment = FragmentManagerHolder.fragmentManager
            .findFragmentByTag("LIFECYCLE_FRAGMENT_TAG")
        if (lifeCycleFragment is LifecycleFragment) {
            // The fragment is removed only while GlobalState.popupDialog is still set; it is
            // cleared at the end of this listener.
            GlobalState.popupDialog?.let {
                FragmentManagerHolder.fragmentManager
                    .beginTransaction()
                    .remove(lifeCycleFragment)
                    .commitAllowingStateLoss()
            }
        }

        // 이전 하드웨어 가속 상태를 복원함
        if (!hasFlagBefore) {
            activity
                .window
                .clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }
        GlobalState.popupDialog = null
    }
    return popup
}
}
