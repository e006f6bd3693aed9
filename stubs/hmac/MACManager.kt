/*
 * Stand-in for the URL-signing library (hmac.MACManager). The real library is not available.
 * This one signs a URL with HMAC-SHA1 over the URL (cut to 255 characters) followed by a
 * millisecond timestamp, using the key given to initialize, and adds the timestamp and the
 * Base64 digest as the query parameters "msgpad" and "md". Servers may ignore them.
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

    private const val ALGORITHM = "HmacSHA1"
    private const val MAX_MESSAGE_LENGTH = 255

    private val keys = HashMap<KeyName, SecretKeySpec>()
    private var current: KeyName? = null

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    @Synchronized
    fun initialize(keyName: KeyName, key: String) {
        val spec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), ALGORITHM)
        // Fails now, not at signing time, for a key the algorithm does not accept.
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
        val message = url.take(MAX_MESSAGE_LENGTH) + timestamp
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(spec)
        val digest = Base64.getEncoder().encodeToString(mac.doFinal(message.toByteArray(Charsets.UTF_8)))
        val separator = if (url.contains('?')) "&" else "?"
        return url + separator + "msgpad=" + timestamp + "&md=" + URLEncoder.encode(digest, "UTF-8")
    }
}
