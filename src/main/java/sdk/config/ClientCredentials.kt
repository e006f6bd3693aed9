/*
 * Immutable holder for a platform id, client id and client secret.
 */
package sdk.config

class ClientCredentials(
    val platformId: String,
    val clientId: String,
    val clientSecret: String,
)
