package com.navercorp.nng.android.core.jackpot

/**
 * One jackpot log: its fields (action_id, scene_id, classifier) and extra params. The sent entry
 * holds both, plus the sender's common params.
 */
class JackpotLog {
    val fields = HashMap<String, Any>()

    val params = HashMap<Any, Any>()

    fun send(type: JackpotSendType) {
        JackpotManager.send(this, type)
    }
}
