package com.navercorp.nng.android.sdk

import com.navercorp.nng.android.sdk.api.entity.community.SimpleLounge
import logging.Logger

/**
 * Runs once the user was fetched again after joining simpleLounge: the join went through, so
 * callback gets true whatever the fetch reported.
 */
class LoungeJoinAction(
    val callback: (Boolean) -> Unit,
    val simpleLounge: SimpleLounge
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        logger.log("joined lounge %s, user fetched: %s", simpleLounge.loungeName, result)
        callback(true)
    }

    companion object {
        private val logger = Logger("LoungeJoinAction")
    }
}
