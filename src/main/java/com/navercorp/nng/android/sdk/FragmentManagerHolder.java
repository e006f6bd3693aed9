/*
 * Keeps one android.app.FragmentManager in a shared static field, which stays null until a caller
 * assigns it.
 */
package com.navercorp.nng.android.sdk;

import android.app.FragmentManager;

public abstract class FragmentManagerHolder {
    public static FragmentManager fragmentManager;
}
