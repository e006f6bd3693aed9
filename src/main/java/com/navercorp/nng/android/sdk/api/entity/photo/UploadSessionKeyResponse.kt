package com.navercorp.nng.android.sdk.api.entity.photo

/**
 * Key of a photo upload session.
 */
data class UploadSessionKeyResponse(
    val sessionKey: String? = null
)
