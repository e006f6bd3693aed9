package com.navercorp.nng.android.sdk

import android.app.Activity
import com.navercorp.nng.android.sdk.api.controller.ArticleServiceViewModel

/**
 * Checks the board authority of the feed first; loader opens the article page once it passes
 * (BoardAuthorityCallback). A feed the server does not have ends in DeletedArticleErrorHandler.
 */
class FetchArticleAction(
    val service: ArticleServiceViewModel,
    val feedId: Long,
    val activity: Activity,
    val loader: ArticleLoader
) : () -> Unit {
    override fun invoke() {
        service.getBoardAuthority(feedId)
            .enqueue(BoardAuthorityCallback(activity, loader), DeletedArticleErrorHandler())
    }
}
