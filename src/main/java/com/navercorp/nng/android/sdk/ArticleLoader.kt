package com.navercorp.nng.android.sdk

import android.app.Activity
import com.navercorp.nng.android.sdk.api.controller.ArticleServiceViewModel
import kotlin.jvm.internal.Ref

class ArticleLoader(
    private val viewModelRef: Ref.ObjectRef<ArticleServiceViewModel>,
    private val activity: Activity,
    private val articleId: Long,
    private val showToast: Boolean
) : () -> Unit {
    /**
     * viewModelRef.element must be set before this runs. The call's url opens in a web popup for
     * the activity stored in GlobalState.
     */
    override fun invoke() {
        val call = viewModelRef.element.getAritlcleInfo(activity, articleId)
        GlobalState.activity = activity
        ArticleServiceViewModel.instance
        PopupUtils.runOnUiThread(ShowWebPopupTask(activity, call.url, showToast))
    }
}
