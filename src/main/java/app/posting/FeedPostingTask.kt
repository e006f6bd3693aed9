/*
 * Runs the feed-writing step of a posting. shouldRun records the data and accepts it only if it
 * carries a non-null feedParam and is not canceled. doInBackground then enqueues the article post,
 * with callbacks that report back through this task.
 */
package app.posting

import com.navercorp.nng.android.sdk.api.controller.ArticleServiceViewModel
import com.navercorp.nng.android.sdk.upload.NNGStepwiseTaskService
import model.CompletePostingData
import model.FeedPostingAware
import model.PostingData
import model.PostingPhase

class FeedPostingTask(parentService: NNGStepwiseTaskService, postingPhase: PostingPhase) : PostingStepTask(parentService) {
    private lateinit var apiAware: FeedPostingAware

    override fun notifyStart() {
        // do nothing.
    }

    override fun shouldRun(postingData: PostingData): Boolean {
        // Stored before any check, so data is set even when the step is skipped.
        this.data = postingData
        if (postingData !is FeedPostingAware) return false
        this.apiAware = postingData
        if ((apiAware as CompletePostingData).feedParam == null) {
            return false
        }
        val isCanceled = data.phase == PostingPhase.CANCEL
        return !isCanceled
    }

    override fun doInBackground(vararg params: PostingData?): PostingData {
        val obleRexData = (apiAware as CompletePostingData).feedParam
        val call = ArticleServiceViewModel.instance.postArticle(obleRexData)
        if (call != null) {
            call.enqueue(ObleRexSuccessCallback(this), ObleRexErrorHandler(this))
        }
        // Returns at once; the outcome arrives later through the enqueued callbacks.
        return data
    }

}
