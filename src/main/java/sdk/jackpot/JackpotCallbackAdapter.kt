/*
 * UI-thread API callback that casts a successful response to JackpotResponse, lets the base class
 * handle it, then hands it to the action.
 */
package sdk.jackpot

import com.navercorp.nng.android.core.api.entity.JackpotResponse
import com.navercorp.nng.android.sdk.api.ApiCallbackForUiThread

internal class JackpotCallbackAdapter(
    private val action: (JackpotResponse) -> Unit,
) : ApiCallbackForUiThread<Any>() {

    override fun onSuccess(response: Any) {
        val jackpotResponse = response as JackpotResponse
        super.onSuccess(jackpotResponse)
        action(jackpotResponse)
    }
}
