package com.navercorp.nng.android.sdk

import android.app.Activity
import com.navercorp.nng.android.sdk.api.controller.ArticleServiceViewModel

class ArticleLoader(
    private val viewModel: ArticleServiceViewModel,
    private val activity: Activity,
    private val articleId: Long,
    private val showToast: Boolean
) : () -> Unit {
    /**
     * The call's url opens in a web popup for the activity stored in GlobalState.
     */
    override fun invoke() {
        val call = viewModel.getArticleInfo(activity, articleId)
        GlobalState.activity = activity
        PopupUtils.runOnUiThread(ShowWebPopupTask(activity, call.url, showToast))
    }
}
