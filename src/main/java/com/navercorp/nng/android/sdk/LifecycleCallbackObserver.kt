/*
 * Lifecycle observer that acts only on onStop, passing callback whatever the shared Ref holds at
 * that moment.
 */
package com.navercorp.nng.android.sdk

import androidx.lifecycle.LifecycleOwner

import popup.stack.LifecycleObserver

import kotlin.jvm.internal.Ref

class LifecycleCallbackObserver(val callback: (Any?) -> Unit, val ref: Ref.ObjectRef<Any?>): LifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {
        // Reads element at stop time, so values written to the Ref after construction are seen.
        callback(ref.element)
    }
}
