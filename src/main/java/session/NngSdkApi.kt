package session

import sdk.session.SdkState

/**
 * Read access to the current session's ids.
 */
class NngSdkApi private constructor() {

    class LoungeIds(val lounge: String)

    /**
     * The lounge id given to initModule ("" before it).
     */
    fun currentLoungeIds(): LoungeIds = LoungeIds(SdkState.configStore.nngClient.platformId)

    companion object {
        val instance = NngSdkApi()
    }
}
