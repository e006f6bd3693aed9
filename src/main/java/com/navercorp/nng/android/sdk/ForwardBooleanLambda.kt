/*
 * Passes each Boolean unchanged to the wrapped callback.
 */
package com.navercorp.nng.android.sdk

class ForwardBooleanLambda(val callback: (Boolean) -> Unit): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        this.callback(value)
    }
}
