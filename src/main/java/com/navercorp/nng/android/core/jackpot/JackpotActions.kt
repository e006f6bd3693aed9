package com.navercorp.nng.android.core.jackpot

/**
 * Action types of jackpot logs and the action_id each is sent as.
 */
enum class JackpotActions(private val actionId: String) {
    INIT("init");

    companion object {
        fun toActionId(action: JackpotActions): String = action.actionId
    }
}
