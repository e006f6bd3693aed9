package com.navercorp.nng.android.sdk.api.entity.banner

/**
 * A group of banners shown together in one template (bannerType).
 */
data class BannerGroup(
    val bannerType: TypeBanner? = null,
    val bannerItems: List<BannerItem> = emptyList()
) {
    /**
     * Template of a banner group: ROLLING pages through wide images, GRID shows square tiles,
     * LIST shows wide strips, NOTICE_SINGLE is the single downtime notice.
     */
    enum class TypeBanner {
        ROLLING,
        GRID,
        LIST,
        NOTICE_SINGLE
    }

    /**
     * Where a click on a banner lands: a feed's article page, a board, or the host game's menu
     * (aosScheme).
     */
    enum class TypeLanding {
        FEED,
        MENU,
        SCHEME
    }
}
