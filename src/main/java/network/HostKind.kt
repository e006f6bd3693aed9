package network

/**
 * The environment whose host names Host resolves to.
 */
enum class HostKind {
    REAL,
    RC,
    STAGE,
    TEST,
    DEV,
}
