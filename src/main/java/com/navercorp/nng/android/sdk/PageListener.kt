package com.navercorp.nng.android.sdk

/**
 * Handed to a popup fragment as its data; the fragment runs the action when it receives it.
 */
class PageListener(val action: () -> Unit)
