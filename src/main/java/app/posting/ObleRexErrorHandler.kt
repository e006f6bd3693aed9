/*
 * Reports a failed article write by passing the task's posting data and the server's error message
 * to the task service's onStepFailed, when a service exists.
 */
package app.posting

import com.navercorp.nng.android.sdk.api.exception.ApiCallExceptionHandler

class ObleRexErrorHandler(val task: FeedPostingTask) : ApiCallExceptionHandler() {
    
    override fun onErrors(code: Int, subCode: Int, errorMessage: String) {
        super.onErrors(code, subCode, errorMessage)
        val notifier = task.taskService
        if (notifier != null) {
            notifier.onStepFailed(task.data, errorMessage)
        }
    }
}
