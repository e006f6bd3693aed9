/*
 * Builds profile calls to read or create the user's lounge profile and to register a game id. The
 * two lounge methods return null for HP and COMMERCE. postGameId has no such branch, so it builds
 * a call for every platform.
 */
package com.navercorp.nng.android.sdk.api.controller

import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.entity.community.GameIdParam
import com.navercorp.nng.android.sdk.api.entity.community.SimpleLounge
import com.navercorp.nng.android.sdk.api.entity.community.SimpleUser
import com.navercorp.nng.android.sdk.api.service.nng.NNGProfileService

import sdk.config.SdkPlatform

import services.ServiceProvider

class ProfileServiceViewModel private constructor() : ApiServiceViewModel() {

    companion object {
        /**
         * Each read creates a fresh view model.
         */
        val instance: ProfileServiceViewModel
            get() = ProfileServiceViewModel()
    }

    fun getLoungeUser(): ApiCall<SimpleUser>? {
        when (platform) {
            // No profile call exists for these platforms, so the method returns null.
            SdkPlatform.HP, SdkPlatform.COMMERCE -> {
                return null
            }

            else -> {
                ServiceProvider.instance.ensureInitialized()
                val apiService: NNGProfileService.ApiService =
                    ServiceProvider.get(NNGProfileService)
                return apiService.getLoungeUser(sdkConfigure.nngClient.platformId)
            }
        }
    }

    /**
     * Wraps the raw gameId in GameIdParam and returns ApiCall<Void>, since the caller expects no
     * response body.
     */
    fun postGameId(gameId: String): ApiCall<Void> {
        when (platform) {
            else -> {
                ServiceProvider.instance.ensureInitialized()
                val apiService: NNGProfileService.ApiService =
                    ServiceProvider.get(NNGProfileService)
                return apiService.postGameUser(sdkConfigure.nngClient.platformId, GameIdParam(gameId))
            }
        }
    }

    /**
     * Same platform handling as getLoungeUser, but it posts to create the lounge user and returns
     * a SimpleLounge.
     */
    fun postLoungeUser(): ApiCall<SimpleLounge>? {
        when (platform) {
            SdkPlatform.HP, SdkPlatform.COMMERCE -> {
                return null
            }

            else -> {
                ServiceProvider.instance.ensureInitialized()
                val apiService: NNGProfileService.ApiService =
                    ServiceProvider.get(NNGProfileService)
                return apiService.postLoungeUser(sdkConfigure.nngClient.platformId)
            }
        }
    }
}
