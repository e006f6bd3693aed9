/*
 * Stand-in for the URL-signing library's key names (hmackey.KeyName). The real library is not
 * available; this names the one key slot the SDK uses.
 */
package hmackey

enum class KeyName {
    KEY,
}
