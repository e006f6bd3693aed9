package K2

/**
 * URL scheme of a service definition.
 */
enum class e_2(val value: String) {
    HTTPS("https"),
}
