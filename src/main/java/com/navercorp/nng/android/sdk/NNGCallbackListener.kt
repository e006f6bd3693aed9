package com.navercorp.nng.android.sdk

/**
 * Set by the host game through NNGLink.setSdkLoadListener to hear from the SDK.
 */
interface NNGCallbackListener {
    /**
     * A banner of landing type SCHEME was clicked; inGameMenuCode is its aosScheme, naming the
     * game's own menu to open.
     */
    fun onCallInGameMenuCode(inGameMenuCode: String)
}
