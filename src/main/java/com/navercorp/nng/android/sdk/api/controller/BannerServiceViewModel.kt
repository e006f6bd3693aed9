/*
 * Builds banner API calls for the configured platformId, one for regular banners and one for sorry
 * banners. Every platform goes through the NNG banner service, because each when has only an else
 * branch.
 */
package com.navercorp.nng.android.sdk.api.controller

import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import com.navercorp.nng.android.sdk.api.service.nng.NNGBannerService

import services.ServiceProvider

class BannerServiceViewModel private constructor() : ApiServiceViewModel() {

    companion object {
        /**
         * A new view model is built on each read.
         */
        val instance: BannerServiceViewModel
            get() = BannerServiceViewModel()
    }

    fun getBanners(): ApiCall<BannerResponse> {
        when (platform) {
            else -> {
                ServiceProvider.instance.ensureInitialized()
                val apiService: NNGBannerService.ApiService = ServiceProvider
                    .get(NNGBannerService)
                return apiService.getBanners(sdkConfigure.nngClient.platformId)
            }
        }
    }

    /**
     * Same steps as getBanners except for the endpoint, and it returns the same BannerResponse
     * type.
     */
    fun getSorryBanner(): ApiCall<BannerResponse> {
        when (platform) {
            else -> {
                ServiceProvider.instance.ensureInitialized()
                val apiService: NNGBannerService.ApiService =
                    ServiceProvider.get(NNGBannerService)
                return apiService.getSorryBanners(sdkConfigure.nngClient.platformId)
            }
        }
    }
}
