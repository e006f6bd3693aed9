package L2

import K2.e_2
import com.navercorp.nng.android.sdk.api.Host

/**
 * A Retrofit service definition: the scheme and host its base URL is built from, and the
 * Retrofit interface to create.
 */
interface a_2 {
    val scheme: e_2
    val domain: Host
    val apiClass: Class<*>
}
