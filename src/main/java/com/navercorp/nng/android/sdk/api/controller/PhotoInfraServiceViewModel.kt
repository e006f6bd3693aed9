/*
 * Builds photo-upload calls against the photo infra service. The HP and COMMERCE platforms get
 * null, so callers must handle a missing call. Any other platform goes through the NNG photo
 * service after ServiceProvider is initialized.
 */
package com.navercorp.nng.android.sdk.api.controller

import android.content.ContentResolver
import android.net.Uri

import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.entity.photo.PhotoUploadResponse
import com.navercorp.nng.android.sdk.api.entity.photo.UploadSessionKeyResponse
import com.navercorp.nng.android.sdk.api.service.nng.NNGPhotoInfraService
import com.navercorp.nng.android.sdk.api.util.asMultipart

import okhttp3.MultipartBody

import sdk.config.SdkPlatform

import services.ServiceProvider

class PhotoInfraServiceViewModel private constructor() : ApiServiceViewModel() {

    companion object {
        /**
         * Each read returns a new view model, so its platform starts at the default.
         */
        val instance: PhotoInfraServiceViewModel
            get() = PhotoInfraServiceViewModel()
    }

    fun uploadPhoto(imageUri: Uri, contentResolver: ContentResolver): ApiCall<List<PhotoUploadResponse>>? {
        when (platform) {
            SdkPlatform.HP, SdkPlatform.COMMERCE -> {
                return null
            }

            else -> {
                // Reads the image through the content resolver into a multipart part named "file";
                // a null part is passed on to uploadFile unchanged.
                val body: MultipartBody.Part? = imageUri.asMultipart("file", contentResolver)
                ServiceProvider.instance.ensureInitialized()
                val apiService: NNGPhotoInfraService.ApiService =
                    ServiceProvider.get(NNGPhotoInfraService)
                return apiService.uploadFile(
                    body,
                )
            }
        }
    }

    /**
     * Returns null for HP and COMMERCE, the same as uploadPhoto.
     */
    fun uploadToken(imageUri: Uri, contentResolver: ContentResolver): ApiCall<UploadSessionKeyResponse>? {
        when (platform) {
            SdkPlatform.HP, SdkPlatform.COMMERCE -> {
                return null
            }

            else -> {
                imageUri.asMultipart("file", contentResolver)
                ServiceProvider.instance.ensureInitialized()
                val apiService: NNGPhotoInfraService.ApiService =
                    ServiceProvider.get(NNGPhotoInfraService)
                // Requests an upload session key; the request itself carries no image data.
                return apiService.uploadToken()
            }
        }
    }
}
