package com.navercorp.nng.android.sdk.api.entity.community

/**
 * Kind of a feed's represent content (its list thumbnail).
 */
enum class RepresentContentType {
    IMAGE,
    VIDEO,
    NONE;

    companion object {
        /**
         * An unknown or empty name gives NONE.
         */
        fun nameOf(name: String): RepresentContentType =
            values().find { it.name.equals(name, ignoreCase = true) } ?: NONE
    }
}
