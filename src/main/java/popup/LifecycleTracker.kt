package popup

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells when the app goes to the background (its last started activity stops) and when it comes
 * back (an activity starts again).
 */
abstract class LifecycleTracker(activity: Activity) : Application.ActivityLifecycleCallbacks {
    /**
     * Activities started since registration. The activity the tracker was made with may already
     * be started; its stop then empties the set all the same.
     */
    private val startedActivities = HashSet<Activity>()
    private var inBackground = false

    abstract fun onBackground(activity: Activity?)

    abstract fun onForeground(activity: Activity?)

    override fun onActivityStarted(activity: Activity) {
        startedActivities.add(activity)
        if (inBackground) {
            inBackground = false
            onForeground(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities.remove(activity)
        if (startedActivities.isEmpty() && !inBackground) {
            inBackground = true
            onBackground(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        startedActivities.remove(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
