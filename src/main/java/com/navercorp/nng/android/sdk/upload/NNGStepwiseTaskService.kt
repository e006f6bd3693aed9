package com.navercorp.nng.android.sdk.upload

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import app.posting.FeedPostingTask
import app.posting.PhotoUploadTask
import app.posting.PostingStepTask
import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.util.progress.ProgressDialogHelper
import dialog.AlertDialogBuilder
import model.PostingData
import model.PostingPhase
import posting.PostingStep
import status.PostingMessage
import status.PostingStatus
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs a feed posting step by step (PostingStep order: photo upload, then the feed post).
 * Started with PARAM_STEP_DATA (the PostingData) and PARAM_POSTING_SERVICE_ACTION: 0 starts the
 * posting, 2 cancels it. A step reports back through onStepFinished or onStepFailed;
 * the posted feed's callback messages resultHandler. The service stops itself once no posting is
 * left.
 */
class NNGStepwiseTaskService : Service() {

    /**
     * Postings in progress, by posting id. Steps may report from a background thread.
     */
    val activePostings: MutableMap<Int, PostingData> = ConcurrentHashMap()

    /**
     * Handles PostingMessages on the main thread: a failure dismisses the progress dialog and
     * shows its message. Either way the service stops when no posting is left.
     */
    val resultHandler: Handler = Handler(Looper.getMainLooper()) { msg ->
        val message = msg.obj as? PostingMessage
        if (message?.status == PostingStatus.FAIL) {
            ProgressDialogHelper.dismiss()
            GlobalState.activity?.let {
                val dialog = AlertDialogBuilder(it)
                dialog.title = null
                dialog.message = message.message
                dialog.positiveButtonText =
                    dialog.activity.resources.getString(R.string.common_dialog_confirm)
                dialog.positiveListener = null
                dialog.create().show()
            }
        }
        stopIfIdle()
        true
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val data: PostingData? = intent?.getParcelableExtra("PARAM_STEP_DATA")
        val action = intent?.getIntExtra("PARAM_POSTING_SERVICE_ACTION", -1) ?: -1
        if (data != null) {
            when (action) {
                0 -> {
                    activePostings[data.postingId] = data
                    runStep(data)
                }
                2 -> {
                    // The intent holds a copy, so the running posting is found by its id.
                    activePostings.remove(data.postingId)?.phase = PostingPhase.CANCEL
                }
            }
        }
        stopIfIdle()
        return START_NOT_STICKY
    }

    /**
     * Starts the posting's current step, or moves on when the step has nothing to do. The last
     * step marks the posting DONE as it starts.
     */
    private fun runStep(data: PostingData) {
        if (data.phase == PostingPhase.CANCEL || data.phase == PostingPhase.FAIL) {
            return
        }
        val task: PostingStepTask = when (data.step) {
            PostingStep.PHOTO_UPLOAD -> PhotoUploadTask(this, data.phase)
            PostingStep.FEED_POSTING -> FeedPostingTask(this, data.phase)
        }
        if (!task.shouldRun(data)) {
            onStepFinished(data)
            return
        }
        if (data.step.ordinal == PostingStep.values().size - 1) {
            data.phase = PostingPhase.DONE
        }
        task.execute(data)
    }

    /**
     * A step has started its work.
     */
    fun onStepStarted(data: PostingData) {
        if (data.phase == PostingPhase.READY) {
            data.phase = PostingPhase.RUNNING
        }
    }

    /**
     * A step failed: the posting ends and the message is shown.
     */
    fun onStepFailed(data: PostingData, message: String) {
        data.phase = PostingPhase.FAIL
        activePostings.remove(data.postingId)
        val postingMessage = PostingMessage()
        postingMessage.data = data
        postingMessage.status = PostingStatus.FAIL
        postingMessage.message = message
        val m = Message.obtain()
        m.obj = postingMessage
        resultHandler.sendMessage(m)
    }

    /**
     * A step finished: the next step runs, or the posting ends after the last. The photo step
     * finishes only when every photo is uploaded.
     */
    fun onStepFinished(data: PostingData) {
        if (data.step == PostingStep.PHOTO_UPLOAD && data.photos.values.any { it != null }) {
            return
        }
        val steps = PostingStep.values()
        if (data.step.ordinal + 1 < steps.size) {
            data.step = steps[data.step.ordinal + 1]
            runStep(data)
        } else {
            activePostings.remove(data.postingId)
            stopIfIdle()
        }
    }

    private fun stopIfIdle() {
        if (activePostings.isEmpty()) {
            stopSelf()
        }
    }
}
