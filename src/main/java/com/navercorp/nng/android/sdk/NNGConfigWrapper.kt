package com.navercorp.nng.android.sdk

import apiconfig.ApiMode
import com.navercorp.nng.android.sdk.api.util.NNGHmacUtil
import network.HostSettings

/**
 * Applies the configuration name ("real", "dev", ...): the API mode, the host kind Host reads,
 * and the URL-signing key for that mode.
 */
internal object NNGConfigWrapper {

    fun configuration(mode: String) {
        val apiMode = ApiMode.of(mode)
        ApiMode.set(apiMode)
        HostSettings.current = apiMode.hostKind
        NNGHmacUtil.initialize(apiMode)
    }
}
