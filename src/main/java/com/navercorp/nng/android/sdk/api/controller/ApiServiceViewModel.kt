/*
 * Base for the service view models: supplies the shared SDK config store, a platform switch that
 * defaults to NNG, and request headers rebuilt on every read.
 */
package com.navercorp.nng.android.sdk.api.controller

import sdk.session.SdkState
import sdk.config.ClientConfigStore
import sdk.config.SdkPlatform

import com.navercorp.nng.android.sdk.api.util.nng.NNGApiRequestHeaderUtils

abstract class ApiServiceViewModel {

    val sdkConfigure: ClientConfigStore = SdkState.configStore
    var platform: SdkPlatform = SdkPlatform.NNG

    val headerMap: Map<String, String>
        get() = NNGApiRequestHeaderUtils.getHeaderMap()
}
