/*
 * A hidden, view-less fragment added to the host activity so that a popup (or a permission
 * request) follows the activity's lifecycle: each lifecycle step moves `lifecycleRegistry` and is then
 * passed on to every observer. As the permission fragment it also keeps the result of the
 * permission request it asked for.
 */
package popup

import android.app.Fragment
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import popup.stack.LifecycleObserver
import kotlin.jvm.internal.Ref

class LifecycleFragment : Fragment(), LifecycleOwner {

    val lifecycleRegistry = LifecycleRegistry(this)

    val observers = ArrayList<LifecycleObserver>()

    /**
     * True when every requested permission was granted, false otherwise; null until a result came.
     */
    val permissionResult = Ref.ObjectRef<Any?>()

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        observers.toList().forEach { it.onCreate(this) }
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        observers.toList().forEach { it.onStart(this) }
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        observers.toList().forEach { it.onResume(this) }
    }

    override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        observers.toList().forEach { it.onPause(this) }
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        observers.toList().forEach { it.onStop(this) }
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        observers.toList().forEach { it.onDestroy(this) }
        super.onDestroy()
    }

    /**
     * Keeps the result and removes this fragment, so its stop hands the result to the observers.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionResult.element = grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        fragmentManager?.beginTransaction()
            ?.remove(this)
            ?.commitAllowingStateLoss()
    }
}
