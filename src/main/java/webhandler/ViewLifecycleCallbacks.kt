package webhandler

import android.app.Activity

/**
 * The screen that hosts a web view: its activity, for the handlers that start other apps, and its
 * lifecycle steps.
 */
interface ViewLifecycleCallbacks {
    fun getParentActivity(): Activity

    fun onViewPause()

    fun onViewResume()

    fun onResumeFragment()

    fun onStop()

    fun onDestroy()
}
