/*
 * Builds community API calls for articles, boards, board authority, feed ids and posting. Each
 * method ensures ServiceProvider is initialized before fetching the service, then passes the
 * platformId from the SDK config. Every when(platform) here has only an else branch, so all
 * platforms take the same path. Two methods pick a logged-in or anonymous endpoint based on the
 * login state.
 */
package com.navercorp.nng.android.sdk.api.controller

import android.app.Activity
import android.content.Context

import com.navercorp.nng.android.core.api.entity.WebViewCall
import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.entity.community.BoardAuthority
import com.navercorp.nng.android.sdk.api.entity.community.Boards
import com.navercorp.nng.android.sdk.api.entity.community.FeedId
import com.navercorp.nng.android.sdk.api.entity.community.FeedSimpleWriteParam
import com.navercorp.nng.android.sdk.api.entity.community.ObleRexResponse
import com.navercorp.nng.android.sdk.api.entity.community.Feeds
import com.navercorp.nng.android.sdk.api.entity.paging.Page
import com.navercorp.nng.android.sdk.api.service.nng.NNGCommunityService
import com.navercorp.nng.android.sdk.api.service.nng.NNGCommunityWebService

import naver.login.LoginApi

import services.ServiceProvider

class ArticleServiceViewModel private constructor() : ApiServiceViewModel() {
    companion object {
        /**
         * Each read builds a new instance, so a platform set on one instance is not seen by the
         * next read of instance.
         */
        val instance: ArticleServiceViewModel
            get() = ArticleServiceViewModel()
    }

    fun getArticleInfo(activity: Activity, articleId: Long): WebViewCall{
        when (platform) {
            else -> {
                // Initialization must come before ServiceProvider.get in every method here.
                ServiceProvider.instance.ensureInitialized()
                val apiService: NNGCommunityWebService.ApiService =
                    ServiceProvider.get(NNGCommunityWebService)
                // Returns a WebViewCall for the article's OAuth URL rather than an ApiCall.
                return apiService.getOauthUrl(sdkConfigure.nngClient.platformId, articleId)
            }
        }
    }

    fun getArticles(boardId: Int, page: Page = Page.FIRST_PAGE): ApiCall<Feeds>? {
        when (platform) {
            else -> {
                ServiceProvider.instance.ensureInitialized()
                val apiService: NNGCommunityService.ApiService = ServiceProvider
                    .get(NNGCommunityService)
                val nngClient = sdkConfigure.nngClient
                // The login check needs an Activity; with no current GlobalState.activity, the
                // method returns null and no call is built.
                val activity = GlobalState.activity ?: return null
                // Logged-in users get the WithLogin endpoint; both branches send the same
                // platformId, boardId and page.
                return if (LoginApi.instance.isLoggedIn(activity)) {
                    apiService.getArticlesWithLogin(
                        nngClient.platformId,
                        boardId,
                        page = page.next
                    )
                } else {
                    apiService.getArticles(nngClient.platformId, boardId, page = page.next)
                }
            }
        }
    }

    fun getBoardAuthority(feedId: Long): ApiCall<BoardAuthority> {
        when (platform) {
            else -> {
                ServiceProvider.instance.ensureInitialized()
                val apiService: NNGCommunityService.ApiService =
                    ServiceProvider.get(NNGCommunityService)
                return apiService.getBoardAuthority(sdkConfigure.nngClient.platformId, feedId)
            }
        }
    }

    fun getBoards(context: Context): ApiCall<Boards> {
        when (platform) {
            else -> {
                ServiceProvider.instance.ensureInitialized()
                val apiService: NNGCommunityService.ApiService =
                    ServiceProvider.get(NNGCommunityService)
                // Login is checked against the given context, so unlike getArticles this method
                // never returns null.
                return if (LoginApi.instance.isLoggedIn(context)) {
                    apiService.getWritableCategoryWithLogin(sdkConfigure.nngClient.platformId)
                } else {
                    apiService.getWritableCategory(sdkConfigure.nngClient.platformId)
                }
            }
        }
    }

    /**
     * Unlike its siblings, this method has no platform switch and always calls the NNG community
     * service.
     */
    fun getFeedId(tempFeedId: Long): ApiCall<FeedId> {
        ServiceProvider.instance.ensureInitialized()
        val apiService: NNGCommunityService.ApiService =
            ServiceProvider.get(NNGCommunityService)
        return apiService.getFeedId(sdkConfigure.nngClient.platformId, tempFeedId)
    }

    fun postArticle(feed: FeedSimpleWriteParam): ApiCall<ObleRexResponse> {
        when (platform) {
            else -> {
                ServiceProvider.instance.ensureInitialized()
                val apiService: NNGCommunityService.ApiService = ServiceProvider
                    .get(NNGCommunityService)
                // Sends the write parameters unchanged; the response type is ObleRexResponse.
                return apiService.writeFeed(sdkConfigure.nngClient.platformId, feed)
            }
        }
    }
}
