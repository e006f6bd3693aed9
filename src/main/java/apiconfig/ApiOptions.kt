package apiconfig

/**
 * Per-call options handed to the call adapter; cacheEnabled lets a preloaded (cached) response
 * still be delivered after the load phase.
 */
data class ApiOptions(
    val cacheEnabled: Boolean = false,
) {
    companion object {
        val DEFAULT = ApiOptions()
    }
}
