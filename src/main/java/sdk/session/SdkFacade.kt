/*
 * Entry point that stores the app context and NNG client credentials in SdkState, marks the
 * configuration initialized, and starts the login API with the lounge user provider and the game
 * id sync action.
 */
package sdk.session

import android.content.Context
import sdk.config.ClientConfigStore
import sdk.config.ClientCredentials
import sdk.config.SdkPlatform
import naver.login.LoginApi

object SdkFacade {

    /**
     * The prefs base and the log sender read the context here, so they rely on initSdk having
     * stored it.
     */
    fun getContext(): Context = SdkState.context

    fun initSdk(
        context: Context,
        clientId: String,
        clientSecret: String,
        platformId: String,
    ) {
        val store = SdkState.configStore
        SdkState.context = context
        store.clients[SdkPlatform.NNG] = ClientCredentials(
            platformId = platformId,
            clientId = clientId,
            clientSecret = clientSecret,
        )
        store.initialized = true
        LoginApi.initialize(
            context,
            clientId,
            clientSecret,
            LoungeUserProvider(),
            GameIdSyncAction(context),
        )
    }

    fun getSdkState(): ClientConfigStore = SdkState.configStore
}
