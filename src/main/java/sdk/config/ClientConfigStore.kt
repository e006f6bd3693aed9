/*
 * Keeps client credentials per platform plus an initialized flag; both NNG lookups return blank
 * credentials when none are registered.
 */
package sdk.config

class ClientConfigStore {

    var initialized: Boolean = false

    val clients = mutableMapOf<SdkPlatform, ClientCredentials>()

    val nngClient: ClientCredentials
        get() = clients[SdkPlatform.NNG] ?: ClientCredentials("", "", "")

    fun findNngClient(): ClientCredentials =
        clients[SdkPlatform.NNG] ?: ClientCredentials("", "", "")
}
