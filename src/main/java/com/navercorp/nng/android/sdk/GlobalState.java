/*
 * Keeps process-wide references to a dialog, handler, callback listener, current SimpleUser,
 * activity and PopupDialog, plus an initialized flag, in static fields that every caller shares.
 * The first use of the class runs its static block, which constructs a GlobalStateInitializer once
 * per class load.
 */
package com.navercorp.nng.android.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.navercorp.nng.android.sdk.api.entity.community.SimpleUser;

import popup.stack.PopupDialog;

public abstract class GlobalState {
    public static Dialog dialog;
    public static Handler handler;
    public static NNGCallbackListener callbackListener;
    public static SimpleUser currentUser;
    public static Activity activity;
    public static PopupDialog popupDialog;
    /**
     * Defaults to false until assigned.
     */
    public static boolean initialized;

    static {
        // instantiated only for its side effects
        new GlobalStateInitializer();
    }
}
