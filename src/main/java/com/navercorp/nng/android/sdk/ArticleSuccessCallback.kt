package com.navercorp.nng.android.sdk

import com.navercorp.nng.android.sdk.api.ApiCallbackForUiThread
import com.navercorp.nng.android.sdk.api.entity.community.FeedId

/**
 * Receives the feed id a temporary id resolves to and opens that feed the way action would have
 * opened the temporary one.
 */
internal class ArticleSuccessCallback(
    private val action: FetchArticleAction
) : ApiCallbackForUiThread<FeedId>() {
    override fun onSuccess(response: FeedId) {
        super.onSuccess(response)
        val loader = ArticleLoader(action.service, action.activity, response.feedId, false)
        FetchArticleAction(action.service, response.feedId, action.activity, loader).invoke()
    }
}
