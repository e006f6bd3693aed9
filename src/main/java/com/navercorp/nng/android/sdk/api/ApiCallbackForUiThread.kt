package com.navercorp.nng.android.sdk.api

/**
 * A callback whose steps ApiCallback.Wrapper delivers on the main thread. The steps do nothing
 * by default; subclasses override the ones they need and call super.
 */
open class ApiCallbackForUiThread<T> : ApiCallback<T> {

    override fun onPreExecute() {
    }

    override fun onPostExecute(isSuccess: Boolean) {
    }

    override fun onPreLoad(cachedResponse: T) {
    }

    override fun onSuccess(response: T) {
    }
}
