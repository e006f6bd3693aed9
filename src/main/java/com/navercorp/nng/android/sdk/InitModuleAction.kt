package com.navercorp.nng.android.sdk

import apiconfig.ApiMode
import logging.LoggerFactory
import network.HostSettings

/**
 * Last step of initModule, run on the UI thread once the steps before it are done: reports the
 * configuration the SDK runs with.
 */
internal object InitModuleAction : () -> Unit {

    private val logger = LoggerFactory.create("InitModuleAction")

    override fun invoke() {
        logger.log(
            "module initialized :: apiMode(%s) host(%s) baseUrl(%s)",
            ApiMode.current(), HostSettings.current, HostSettings.baseUrl
        )
    }
}
