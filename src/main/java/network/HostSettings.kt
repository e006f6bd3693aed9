package network

object HostSettings {

    /**
     * Read by Host on every access.
     */
    @Volatile
    var current: HostKind = HostKind.REAL

    /**
     * When set (for example "http://127.0.0.1:8080"), every Host's API calls and web page URLs go
     * to this base URL instead of scheme + host. null keeps the real hosts.
     */
    @Volatile
    var baseUrl: String? = null
}
