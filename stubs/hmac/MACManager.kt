/*
 * Stand-in for the URL-signing library (hmac.MACManager); the real one can't be had here. It
 * signs a URL with an HMAC-SHA256 of the URL and a millisecond timestamp, keyed by the key given to
 * initialize, and adds the timestamp and the Base64 signature as the query parameters "ts" and
 * "signature". The lounge stub server ignores them.
 */
package hmac

import hmackey.KeyName
import java.net.URLEncoder
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object MACManager {

    private const val ALGORITHM = "HmacSHA256"

    private val keys = HashMap<KeyName, SecretKeySpec>()
    private var current: KeyName? = null

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    @Synchronized
    fun initialize(keyName: KeyName, key: String) {
        val spec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), ALGORITHM)
        // A key the algorithm does not accept fails here, not when signing.
        Mac.getInstance(ALGORITHM).init(spec)
        keys[keyName] = spec
        current = keyName
    }

    /**
     * Throws IllegalStateException before initialize.
     */
    @Synchronized
    fun getEncryptUrl(url: String): String {
        val spec = current?.let { keys[it] } ?: throw IllegalStateException("MACManager is not initialized")
        val timestamp = System.currentTimeMillis().toString()
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(spec)
        val signature = Base64.getEncoder().encodeToString(mac.doFinal((url + timestamp).toByteArray(Charsets.UTF_8)))
        val separator = if (url.contains('?')) "&" else "?"
        return url + separator + "ts=" + timestamp + "&signature=" + URLEncoder.encode(signature, "UTF-8")
    }
}
