package com.navercorp.nng.android.sdk.api.entity.community

/**
 * An uploaded photo as a feed post carries it.
 */
data class PhotoMetadata(
    val imageUrl: String?,
    val imageWidth: Int,
    val imageHeight: Int,
    val imageSize: Long
)
