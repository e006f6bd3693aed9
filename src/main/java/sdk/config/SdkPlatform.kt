package sdk.config

/**
 * The platform whose credentials and services a call uses.
 */
enum class SdkPlatform {
    NNG,
    HP,
    COMMERCE,
}
