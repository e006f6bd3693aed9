/*
 * Turns a banner API response into an article URL. It looks for NOTICE_SINGLE banner groups and
 * asks ArticleServiceViewModel for the article info of each such group's first item. It calls
 * callback only when a URL was found.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity

import com.navercorp.nng.android.sdk.api.ApiCallbackForUiThread
import com.navercorp.nng.android.sdk.api.controller.ArticleServiceViewModel
import com.navercorp.nng.android.sdk.api.entity.banner.BannerGroup
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse

class BannerUrlCallback(val callback: (String) -> Unit): ApiCallbackForUiThread<BannerResponse>() {
    override fun onSuccess(bannerResponse: BannerResponse) {
        super.onSuccess(bannerResponse)
        var url: String? = null
        if (bannerResponse.bannerGroups.isNotEmpty()) {
            // Every group is scanned and url is overwritten each time, so the last qualifying
            // group wins: groups [NOTICE_SINGLE A, other, NOTICE_SINGLE B] yield B's URL.
            for (bannerGroup in bannerResponse.bannerGroups) {
                val typeBanner = bannerGroup.bannerType
                when (typeBanner) {
                    BannerGroup.TypeBanner.NOTICE_SINGLE -> {
                        if (bannerGroup.bannerItems.isNotEmpty()) {
                            // GlobalState.activity must be set before a NOTICE_SINGLE response
                            // arrives, or the !! throws.
                            val activity: Activity = GlobalState.activity!!
                            val articleId = bannerGroup.bannerItems[0].feedId
                            url = ArticleServiceViewModel.instance.getArticleInfo(
                                activity,
                                articleId
                            ).url
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
        url?.let { callback(it) }
    }
}
