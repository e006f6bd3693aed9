/*
 * Finishes a feed post after the article write succeeds. It stores the response on the posting
 * data, sends a SUCCESS broadcast with the data as an extra, and passes a message wrapping the
 * data through the service's resultHandler. It removes the data from the service's activePostings
 * by id only when its phase is already DONE.
 */
package app.posting

import android.content.Intent
import android.os.Message
import com.navercorp.nng.android.sdk.api.ApiCallbackForUiThread
import com.navercorp.nng.android.sdk.api.entity.community.ObleRexResponse
import model.PostingPhase
import status.PostingMessage
import status.PostingStatus

class ObleRexSuccessCallback(private val task: FeedPostingTask) : ApiCallbackForUiThread<ObleRexResponse>() {

    override fun onSuccess(response: ObleRexResponse) {
        super.onSuccess(response)
        val postingData = task.data
        postingData.writeResponse = response
        val notifier = task.taskService
        if (notifier != null) {
            val message = PostingMessage()
            message.data = postingData
            message.status = PostingStatus.SUCCESS
            val intent = Intent(String.format("navergame.sdk.posting.%s", message.status))
            intent.putExtra("postingData", postingData)
            notifier.baseContext.sendBroadcast(intent)
            val m = Message.obtain()
            m.obj = message
            notifier.resultHandler.sendMessage(m)
            if (postingData.phase == PostingPhase.DONE) {
                notifier.activePostings.remove(postingData.postingId)
            }
        }
    }
}
