package com.navercorp.nng.android.sdk

import android.os.Handler
import android.os.Looper

/**
 * Run once from GlobalState's static block: gives the shared state its UI handler up front, so
 * GlobalState.handler is never null once the class is loaded on a thread with a main looper.
 * PopupUtils.initUiHandler still decides when posting starts (GlobalState.initialized).
 */
class GlobalStateInitializer {
    init {
        if (GlobalState.handler == null) {
            GlobalState.handler = Handler(Looper.getMainLooper())
        }
    }
}
