package com.navercorp.nng.android.sdk

/**
 * The join dialog's result: onJoined runs only when the lounge join went through.
 */
class JoinConfirmLambda(val onJoined: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(joined: Boolean) {
        if (joined) {
            onJoined()
        }
    }
}
