package com.navercorp.nng.android.sdk.api.entity.photo

/**
 * Result of one uploaded photo. resultCode 0 is success; 20301/30001 an unsupported format,
 * 20304 a file too large.
 */
data class PhotoUploadResponse(
    val resultCode: Int = 0,
    val url: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val fileSize: Long = 0
)
