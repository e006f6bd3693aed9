/*
 * Builds a JackpotLog from a JackpotEvent and optional extra parameters, then sends it either at
 * once or for collection. logEventPairs turns vararg pairs into a map and always sends directly.
 */
package sdk.jackpot

import android.util.Pair
import com.navercorp.nng.android.core.jackpot.JackpotActions
import com.navercorp.nng.android.core.jackpot.JackpotLog
import com.navercorp.nng.android.core.jackpot.JackpotSendType
import tracking.JackpotEvent

object JackpotEventLogger {

    fun logEvent(
        event: JackpotEvent,
        eventParams: Map<Any, Any>?,
        isCurrentTime: Boolean,
    ) {
        val log = JackpotLog()
        log.fields["action_id"] = JackpotActions.toActionId(event.actionType)
        log.fields["scene_id"] = event.sceneId
        log.fields["classifier"] = event.classifier
        // With null params the log carries only the three event fields.
        if (eventParams != null) {
            log.params.putAll(eventParams)
        }

        if (isCurrentTime) {
            log.send(JackpotSendType.DIRECT)
        } else {
            log.send(JackpotSendType.COLLECT)
        }
    }

    fun logEventPairs(
        event: JackpotEvent,
        vararg pair: Pair<Any, Any>,
    ) {
        val map = HashMap<Any, Any>(pair.size)
        // A later pair with the same first value overwrites an earlier one.
        for (item in pair) {
            map[item.first] = item.second
        }
        logEvent(event, map, true)
    }
}
