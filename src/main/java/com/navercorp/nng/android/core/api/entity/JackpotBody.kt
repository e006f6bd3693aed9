package com.navercorp.nng.android.core.api.entity

/**
 * Body of a jackpot log request: one flat entry per log.
 */
class JackpotBody(val logs: List<Map<String, Any>>)
