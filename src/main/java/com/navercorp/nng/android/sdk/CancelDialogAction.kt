package com.navercorp.nng.android.sdk

import logging.Logger

/**
 * Cancelling the join dialog leaves the current screen as it is; the choice is only logged.
 */
internal object CancelDialogAction : () -> Unit {
    private val logger = Logger("CancelDialogAction")

    override fun invoke() {
        logger.log("lounge join cancelled")
    }
}
