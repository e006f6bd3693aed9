/*
 * Reports a failed photo upload call to the service's onStepFailed with the task's data. When the error
 * message is empty it uses a fixed default message instead, so this handler never hands a blank
 * text to onStepFailed.
 */
package app.posting

import com.navercorp.nng.android.sdk.api.exception.ApiCallExceptionHandler
import com.navercorp.nng.android.sdk.upload.NNGStepwiseTaskService

class PhotoUploadErrorHandler(private val task: PhotoUploadTask) : ApiCallExceptionHandler() {

    override fun onErrors(code: Int, subCode: Int, errorMessage: String) {
        super.onErrors(code, subCode, errorMessage)
        var notifier: NNGStepwiseTaskService?
        if (errorMessage.length == 0) {
            notifier = task.taskService
            if (notifier != null) {
                notifier.onStepFailed(task.data, "사진 업로드에 실패했습니다.")
            }
        } else {
            notifier = task.taskService
            if (notifier != null) {
                notifier.onStepFailed(task.data, errorMessage)
            }
        }
    }
}
