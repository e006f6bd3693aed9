package com.navercorp.nng.android.sdk.api.exception

/**
 * No network, or the request failed on the way (I/O error).
 */
class NetworkDisconnectedException(message: String?) : ApiCallException(0, 0, message)
