package com.navercorp.nng.android.sdk.api.service.nng

import K2.e_2

import L2.a_2

import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.Host
import com.navercorp.nng.android.sdk.api.entity.community.BoardAuthority
import com.navercorp.nng.android.sdk.api.entity.community.Boards
import com.navercorp.nng.android.sdk.api.entity.community.FeedId
import com.navercorp.nng.android.sdk.api.entity.community.FeedSimpleWriteParam
import com.navercorp.nng.android.sdk.api.entity.community.ObleRexResponse
import com.navercorp.nng.android.sdk.api.entity.community.Feeds

import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
import retrofit2.http.QueryMap as u_2

object NNGCommunityService : a_2 {

    override val scheme: e_2 = e_2.HTTPS
    override val domain: Host = Host.NNG_API
    override val apiClass: Class<ApiService> = ApiService::class.java

    interface ApiService {

        /**
         * Identical to getWritableCategory except for the nng_naver_sdk segment, which the
         * WithLogin calls, writeFeed, and the profile and photo services also use.
         */
        @f_2("/nng_main_sdk/nng_naver_sdk/sdk/v1/lounges/{loungeId}/boards")
        fun getWritableCategoryWithLogin(
            @s_2("loungeId") loungeId: String
        ): ApiCall<Boards>

        @f_2("/nng_main_sdk/nng_main_sdk/sdk/v1/lounges/{loungeId}/boards")
        fun getWritableCategory(
            @s_2("loungeId") loungeId: String
        ): ApiCall<Boards>

        /**
         * orderType defaults to "NEW" only for Kotlin callers, because Java gets no interface
         * default and must pass it. Paging entries arrive through page, keyed by the caller.
         */
        @f_2("/nng_main_sdk/nng_naver_sdk/sdk/v1/lounges/{loungeId}/feeds")
        fun getArticlesWithLogin(
            @s_2("loungeId") loungeId: String,
            @t_2("boardId") boardId: Int,
            @t_2("orderType") orderType: String = "NEW",
            @u_2 page: Map<String, String>
        ): ApiCall<Feeds>

        @f_2("/nng_main_sdk/nng_main_sdk/sdk/v1/lounges/{loungeId}/feeds")
        fun getArticles(
            @s_2("loungeId") loungeId: String,
            @t_2("boardId") boardId: Int,
            @t_2("orderType") orderType: String = "NEW",
            @u_2 page: Map<String, String>
        ): ApiCall<Feeds>

        /**
         * feedId is a Long here and in the web services, while boardId in the feed lists is an
         * Int.
         */
        @f_2("/nng_main_sdk/nng_main_sdk/sdk/v1/lounges/{loungeId}/feeds/{feedId}/board-authority")
        fun getBoardAuthority(
            @s_2("loungeId") loungeId: String,
            @s_2("feedId") feedId: Long
        ): ApiCall<BoardAuthority>

        @o_2("/nng_main_sdk/nng_naver_sdk/sdk/v1/lounges/{loungeId}/feeds")
        fun writeFeed(
            @s_2("loungeId") loungeId: String,
            @retrofit2.http.Body feed: FeedSimpleWriteParam
        ): ApiCall<ObleRexResponse>

        /**
         * Uses the nng_main/v1/community route rather than sdk/v1 to look up the FeedId for a
         * tempFeedId.
         */
        @f_2("/nng_main_sdk/nng_main_sdk/nng_main/v1/community/lounge/{loungeId}/tempFeed/{tempFeedId}/feedId")
        fun getFeedId(
            @s_2("loungeId") loungeId: String,
            @s_2("tempFeedId") tempFeedId: Long
        ): ApiCall<FeedId>
    }
}
