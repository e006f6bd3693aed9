package com.navercorp.nng.android.core.api.entity

/**
 * Answer of the jackpot log server.
 */
class JackpotResponse(val code: Int = 0, val message: String? = null)
