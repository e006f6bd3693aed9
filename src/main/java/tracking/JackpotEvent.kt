package tracking

import com.navercorp.nng.android.core.jackpot.JackpotActions

/**
 * Events logged through JackpotEventLogger, each with its action type, scene id and classifier.
 */
enum class JackpotEvent(
    val actionType: JackpotActions,
    val sceneId: String,
    val classifier: String,
) {
    INIT_TRACKING(JackpotActions.INIT, "sdk_init", "sdk_init_tracking"),
}
