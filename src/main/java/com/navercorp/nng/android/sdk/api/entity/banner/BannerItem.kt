package com.navercorp.nng.android.sdk.api.entity.banner

/**
 * One banner: its image and where a click lands (feedId for FEED, boardId for MENU, aosScheme
 * for SCHEME).
 */
data class BannerItem(
    val imageUrl: String? = null,
    val landingType: BannerGroup.TypeLanding = BannerGroup.TypeLanding.FEED,
    val feedId: Long = 0,
    val boardId: Int? = null,
    val aosScheme: String? = null
)
