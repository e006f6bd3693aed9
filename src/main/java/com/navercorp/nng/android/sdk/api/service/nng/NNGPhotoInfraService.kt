package com.navercorp.nng.android.sdk.api.service.nng

import K2.e_2

import L2.a_2

import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.Host
import com.navercorp.nng.android.sdk.api.entity.photo.PhotoUploadResponse
import com.navercorp.nng.android.sdk.api.entity.photo.UploadSessionKeyResponse

import retrofit2.http.GET as f_2
import retrofit2.http.Multipart as l_2
import retrofit2.http.POST as o_2
import retrofit2.http.Part as q_2

import okhttp3.MultipartBody

object NNGPhotoInfraService : a_2 {

    override val scheme: e_2 = e_2.HTTPS
    override val domain: Host = Host.NNG_API
    override val apiClass: Class<ApiService> = ApiService::class.java

    interface ApiService {

        @f_2("/nng_main_sdk/nng_naver_sdk/nng_main/v1/remote/photo/uploadToken")
        fun uploadToken(): ApiCall<UploadSessionKeyResponse>

        @l_2
        @o_2("/nng_main_sdk/nng_naver_sdk/nng_main/v1/remote/photo/upload")
        fun uploadFile(
            @q_2 serviceName: MultipartBody.Part?
        ): ApiCall<List<PhotoUploadResponse>>
    }
}
