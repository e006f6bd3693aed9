package apiconfig

import network.HostKind

/**
 * The API environment, named by the configuration string ("real", "dev", ...), with the host kind
 * it uses.
 */
enum class ApiMode(val hostKind: HostKind) {
    REAL(HostKind.REAL),
    RC(HostKind.RC),
    STAGE(HostKind.STAGE),
    TEST(HostKind.TEST),
    DEV(HostKind.DEV),
    DEV_OAUTH(HostKind.DEV);

    companion object {
        @Volatile
        private var mode: ApiMode = REAL

        fun current(): ApiMode = mode

        fun set(apiMode: ApiMode) {
            mode = apiMode
        }

        /**
         * An unknown name falls back to REAL.
         */
        fun of(name: String): ApiMode =
            values().firstOrNull { it.name.equals(name.trim(), ignoreCase = true) } ?: REAL
    }
}
