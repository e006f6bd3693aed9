/*
 * Maps lounge community operations onto Retrofit calls against the NNG_API host over HTTPS:
 * listing boards, paging feeds, checking board authority, posting a feed and resolving a temporary
 * feed id. Boards and feeds each have two methods whose paths differ only in the second segment,
 * nng_naver_sdk for the WithLogin variant and nng_main_sdk for the other. Each pair returns the
 * same type, so the caller picks the route only by which method it calls.
 */
package com.navercorp.nng.android.sdk.api.service.nng

import com.navercorp.nng.android.sdk.api.service.Scheme
import com.navercorp.nng.android.sdk.api.service.ServiceDefinition

import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.Host
import com.navercorp.nng.android.sdk.api.entity.community.BoardAuthority
import com.navercorp.nng.android.sdk.api.entity.community.Boards
import com.navercorp.nng.android.sdk.api.entity.community.FeedId
import com.navercorp.nng.android.sdk.api.entity.community.FeedSimpleWriteParam
import com.navercorp.nng.android.sdk.api.entity.community.ObleRexResponse
import com.navercorp.nng.android.sdk.api.entity.community.Feeds

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

object NNGCommunityService : ServiceDefinition {

    override val scheme: Scheme = Scheme.HTTPS
    override val domain: Host = Host.NNG_API
    override val apiClass: Class<ApiService> = ApiService::class.java

    interface ApiService {

        /**
         * Same as getWritableCategory apart from the nng_naver_sdk segment, so both decode into
         * Boards.
         */
        @GET("/nng_main_sdk/nng_naver_sdk/sdk/v1/lounges/{loungeId}/boards")
        fun getWritableCategoryWithLogin(
            @Path("loungeId") loungeId: String
        ): ApiCall<Boards>

        @GET("/nng_main_sdk/nng_main_sdk/sdk/v1/lounges/{loungeId}/boards")
        fun getWritableCategory(
            @Path("loungeId") loungeId: String
        ): ApiCall<Boards>

        /**
         * The orderType default applies only to Kotlin callers, which send "NEW" when it is
         * omitted. Each page map entry becomes one more query parameter, and Retrofit rejects a
         * null key or value in that map.
         */
        @GET("/nng_main_sdk/nng_naver_sdk/sdk/v1/lounges/{loungeId}/feeds")
        fun getArticlesWithLogin(
            @Path("loungeId") loungeId: String,
            @Query("boardId") boardId: Int,
            @Query("orderType") orderType: String = "NEW",
            @QueryMap page: Map<String, String>
        ): ApiCall<Feeds>

        @GET("/nng_main_sdk/nng_main_sdk/sdk/v1/lounges/{loungeId}/feeds")
        fun getArticles(
            @Path("loungeId") loungeId: String,
            @Query("boardId") boardId: Int,
            @Query("orderType") orderType: String = "NEW",
            @QueryMap page: Map<String, String>
        ): ApiCall<Feeds>

        @GET("/nng_main_sdk/nng_main_sdk/sdk/v1/lounges/{loungeId}/feeds/{feedId}/board-authority")
        fun getBoardAuthority(
            @Path("loungeId") loungeId: String,
            @Path("feedId") feedId: Long
        ): ApiCall<BoardAuthority>

        /**
         * The posting route uses the nng_naver_sdk segment, and the FeedSimpleWriteParam body is
         * serialized by whatever converter the Retrofit instance was built with.
         */
        @POST("/nng_main_sdk/nng_naver_sdk/sdk/v1/lounges/{loungeId}/feeds")
        fun writeFeed(
            @Path("loungeId") loungeId: String,
            @Body feed: FeedSimpleWriteParam
        ): ApiCall<ObleRexResponse>

        /**
         * Unlike the other endpoints, this path sits under nng_main/v1/community, with a singular
         * lounge segment, and takes the tempFeedId as a Long path value.
         */
        @GET("/nng_main_sdk/nng_main_sdk/nng_main/v1/community/lounge/{loungeId}/tempFeed/{tempFeedId}/feedId")
        fun getFeedId(
            @Path("loungeId") loungeId: String,
            @Path("tempFeedId") tempFeedId: Long
        ): ApiCall<FeedId>
    }
}
