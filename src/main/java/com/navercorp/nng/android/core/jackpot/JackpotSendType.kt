package com.navercorp.nng.android.core.jackpot

/**
 * DIRECT sends the log now, together with any collected ones; COLLECT keeps it until the next
 * send.
 */
enum class JackpotSendType {
    DIRECT,
    COLLECT,
}
