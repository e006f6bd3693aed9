/*
 * API callback that only checks the response is null or Void, then defers to the base handler.
 */
package sdk.jackpot

import com.navercorp.nng.android.sdk.api.ApiCallbackForUiThread

internal class VoidResponseCallback : ApiCallbackForUiThread<Any>() {

    override fun onSuccess(response: Any) {
        val ignored = response as Void?
        super.onSuccess(response)
    }
}
