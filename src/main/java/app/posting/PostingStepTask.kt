/*
 * One step of a posting run by NNGStepwiseTaskService. The service asks shouldRun first (which
 * records the data), then executes the task: notifyStart runs on the main thread before
 * doInBackground, which starts the step's requests off the main thread. The outcome reaches the
 * service later through the step's callbacks.
 */
package app.posting

import android.os.AsyncTask
import com.navercorp.nng.android.sdk.upload.NNGStepwiseTaskService
import model.PostingData

abstract class PostingStepTask(parentService: NNGStepwiseTaskService) :
    AsyncTask<PostingData, Void, PostingData>() {

    /**
     * The service the step's callbacks report to.
     */
    val taskService: NNGStepwiseTaskService? = parentService

    lateinit var data: PostingData

    abstract fun notifyStart()

    abstract fun shouldRun(postingData: PostingData): Boolean

    override fun onPreExecute() {
        notifyStart()
    }
}
