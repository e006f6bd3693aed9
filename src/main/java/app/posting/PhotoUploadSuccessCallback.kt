/*
 * Handles the result of one photo upload for PhotoUploadTask, keyed by the photo's entry in the
 * posting's photo map. Only the first response item is read. Result code 0 removes that photo from
 * the map, copies its url, size and dimensions into feedParam, and passes the data to the
 * service's onStepFinished. Any other code, or an empty list, passes the data with a fixed message
 * to the service's onStepFailed.
 */
package app.posting

import com.navercorp.nng.android.sdk.api.ApiCallbackForUiThread
import com.navercorp.nng.android.sdk.api.entity.community.PhotoMetadata
import com.navercorp.nng.android.sdk.api.entity.photo.PhotoUploadResponse
import com.navercorp.nng.android.sdk.upload.NNGStepwiseTaskService
import model.CompletePostingData
import model.PostingPhase

class PhotoUploadSuccessCallback(
    private val task: PhotoUploadTask,
    private val photoKey: String
) : ApiCallbackForUiThread<List<PhotoUploadResponse>>() {

    override fun onSuccess(response: List<PhotoUploadResponse>) {
        // A canceled posting ignores the result entirely: the photo stays in the map, neither
        // onStepFailed nor onStepFinished is called, and the base onSuccess is skipped too.
        if (task.data.phase == PostingPhase.CANCEL) {
            return
        }

        var notifier: NNGStepwiseTaskService?

        if (response.size > 0) {
            val photoResponse = response[0]
            when (photoResponse.resultCode) {
                0 -> {
                    task.photoAware =
                            task.data

                    // remove the uploaded photo from photos
                    (task.photoAware as CompletePostingData).photos.remove(photoKey)

                    // copy response values to feedParam object
                    val meta = PhotoMetadata(photoResponse.url, photoResponse.width, photoResponse.height, photoResponse.fileSize)
                    (task.photoAware as CompletePostingData).feedParam.setImageUrl(meta.imageUrl)
                    (task.photoAware as CompletePostingData).feedParam.setImageWidth(meta.imageWidth)
                    (task.photoAware as CompletePostingData).feedParam.setImageHeight(meta.imageHeight)
                    (task.photoAware as CompletePostingData).feedParam.setImageSize(meta.imageSize)

                    notifier = task.taskService
                    if (notifier != null) {
                        notifier.onStepFinished(task.data)
                    }
                }
                // These two codes share one fixed message, distinct from the messages for 20304
                // and the fallback.
                20301, 30001 -> {
                    notifier = task.taskService
                    if (notifier != null) {
                        notifier.onStepFailed(task.data, "지원하는 이미지 포멧이 아닙니다.")
                    }
                }
                20304 ->                                                                                 // FILE SIZE ERROR
                {
                    notifier = task.taskService
                    if (notifier != null) {
                        notifier.onStepFailed(task.data, "파일 사이즈가 너무 큽니다.")
                    }
                }
                else -> {
                    notifier = task.taskService
                    if (notifier != null) {
                        notifier.onStepFailed(task.data, "사진 업로드에 실패했습니다.")
                    }
                }
            }
        } else {
            notifier = task.taskService
            if (notifier != null) {
                notifier.onStepFailed(task.data, "사진 업로드에 실패했습니다.")
            }
        }
        // Called last, after the service has been notified.
        super.onSuccess(response)
    }
}
