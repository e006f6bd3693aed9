/*
 * Runs the photo-upload step of a posting. shouldRun counts the non-null entries in the photo map
 * and runs the step only if at least one exists and the posting is not canceled. doInBackground
 * then enqueues one upload per photo that has a URI, each with its own success callback keyed by
 * the map key. Results come back through those callbacks, which read photoAware and data from this
 * task.
 */
package app.posting

import com.navercorp.nng.android.sdk.api.controller.PhotoInfraServiceViewModel
import com.navercorp.nng.android.sdk.upload.NNGStepwiseTaskService
import model.CompletePostingData
import model.PhotoAware
import model.PostingData
import model.PostingPhase

class PhotoUploadTask(parentService: NNGStepwiseTaskService, postingPhase: PostingPhase) : PostingStepTask(parentService) {
    private val service: NNGStepwiseTaskService
    /**
     * Counts photos with a non-null map value; it is only ever incremented, in shouldRun.
     */
    private var pendingCount: Int = 0
    lateinit var photoAware : PhotoAware

    init {
        service = parentService
        pendingCount = 0
    }

    override fun notifyStart() {
        val notifier = taskService
        notifier?.onStepStarted(data)
    }

    override fun shouldRun(postingData: PostingData): Boolean {
        data = postingData
        if (postingData !is PhotoAware) return false

        if (postingData.phase == PostingPhase.CANCEL) return false

        this.photoAware = postingData
        val photos = (photoAware as CompletePostingData).photos
        var keys = photos.keys

        for (key in keys) {
            // Null entries are skipped, so a map holding only null values makes shouldRun return
            // false.
            if (photos[key] == null) continue
            ++this.pendingCount
        }

        return pendingCount >= 1
    }

    override fun doInBackground(vararg postingData: PostingData?): PostingData {
        val photos = (this.photoAware as CompletePostingData).photos
        if (!photos.isEmpty()) {
            val keys = (photoAware as CompletePostingData).photos.keys
            for (key in keys) {
                val photoUriContent = (this.photoAware as CompletePostingData).photos[key] ?: continue
                val photo = photoUriContent.photoUri
                // A missing URI is reported through onStepFailed with a fixed message, and the loop
                // moves on to the remaining photos.
                if (photo == null) {
                    val notifier = taskService
                    notifier?.onStepFailed(data, "사진이 삭제되었거나 없습니다.")
                    continue
                }
                val call = PhotoInfraServiceViewModel.instance.uploadPhoto(photo, service.contentResolver)
                if (call != null) {
                    call.enqueue(PhotoUploadSuccessCallback(this, key), PhotoUploadErrorHandler(this))
                }
            }
        }
        return data
    }
}
