/*
 * Receives the lifecycle steps of the hidden lifecycle fragment that a popup is tied to
 * (LifecycleFragment passes each step on to its observers).
 */
package popup.stack

import androidx.lifecycle.LifecycleOwner

interface LifecycleObserver {
    fun onCreate(owner: LifecycleOwner)
    fun onStart(owner: LifecycleOwner)
    fun onResume(owner: LifecycleOwner)
    fun onPause(owner: LifecycleOwner)
    fun onStop(owner: LifecycleOwner)
    fun onDestroy(owner: LifecycleOwner)
}
