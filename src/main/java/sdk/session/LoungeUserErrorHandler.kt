/*
 * API error handler that runs the base error handling, then reports failure by calling the action
 * with false.
 */
package sdk.session

import com.navercorp.nng.android.sdk.api.exception.ApiCallExceptionHandler

internal class LoungeUserErrorHandler(
    private val action: (Boolean) -> Unit,
) : ApiCallExceptionHandler() {

    override fun onErrors(code: Int, subCode: Int, errorMessage: String) {
        super.onErrors(code, subCode, errorMessage)
        action(false)
    }
}
