package sdk.session

import android.content.Context
import sdk.config.ClientConfigStore

/**
 * Process-wide SDK state: the application context set by initSdk, the stored client credentials,
 * and a game id waiting to be posted after the next login.
 */
object SdkState {
    lateinit var context: Context

    val configStore = ClientConfigStore()

    var gameId: String? = null
}
