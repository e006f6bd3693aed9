package sdk.session

import com.navercorp.nng.android.sdk.api.exception.ApiCallExceptionHandler

internal class LoungeUserErrorHandler(
    private val action: (Boolean) -> Unit,
) : ApiCallExceptionHandler() {

    override fun onErrors(subCode: Int, errorCode: Int, errorMessage: String) {
        super.onErrors(subCode, errorCode, errorMessage)
        // Reports failure to the same callback that the success handler reports true to.
        action(false)
    }
}
