/*
 * Defines a four-stage callback for an API call (pre-execute, cached preload, success,
 * post-execute) and a wrapper that relays each stage to it, with errors going to a separate
 * handler. The wrapper records the latest stage in a phase field before each delivery. If the
 * callback is an ApiCallbackForUiThread and the caller is off the main thread, the delivery is
 * posted to the main looper; otherwise it runs directly on the caller's thread. Only onPreLoad
 * reads the phase, and it uses it to drop a cached result that arrives late.
 */
package com.navercorp.nng.android.sdk.api

import apiconfig.ApiOptions
import logging.LoggerFactory

import android.os.Handler
import android.os.Looper

interface ApiCallback<in T> {

    fun onPreExecute()

    fun onPostExecute(isSuccess: Boolean)

    fun onPreLoad(cachedResponse: T)

    fun onSuccess(response: T)

    /**
     * Adapts an ApiCallback for the request machinery; eHandler receives errors because the
     * interface has no error method.
     */
    class Wrapper<T>(val apiCallback: ApiCallback<T>, val eHandler: (Throwable) -> Unit) {

        private val logger = LoggerFactory.create("ApiCallback")

        private val PHASE_INITIAL = -1
        private val PHASE_PRELOAD = 1
        private val PHASE_ON_LOAD = 2
        private val PHASE_POST_EXECUTE = 3
        private var PHASE_PRE_EXECUTE = 0

        // Stages are ordered numerically so onPreLoad can test for "at or past load" with a single
        // comparison.
        private var phase = PHASE_INITIAL

        // Bound to the main looper, so posted callbacks always run on the UI thread, whichever
        // thread created the wrapper.
        private var handler: Handler = Handler(Looper.getMainLooper())

        fun onError(e: Exception) {
            // An error counts as the load stage, so a cached preload arriving afterwards is
            // treated like one arriving after success.
            phase = PHASE_ON_LOAD
            if (onPostCall()) {
                handler.post {
                    apiCallback ?: return@post
                    logger.log("onError :: %s", e.message)
                    eHandler(e)
                }
            } else {
                apiCallback ?: return
                logger.log("onError")
                eHandler(e)
            }
        }

        // UI-thread callbacks invoked off the main thread are posted to the main looper
        fun onPostCall(): Boolean {
            return apiCallback is ApiCallbackForUiThread
                    && (Looper.getMainLooper() != Looper.myLooper())
        }

        // Stage setters run on the calling thread before any post, so the phase is already updated
        // when the next stage is checked.
        fun onPostExecute(isSuccess: Boolean) {
            phase = PHASE_POST_EXECUTE
            if (onPostCall()) {
                handler.post {
                    logger.log("onPostExecute :: %s", isSuccess)
                    apiCallback.onPostExecute(isSuccess)
                }
            } else {
                logger.log("onPostExecute :: %s", isSuccess)
                apiCallback.onPostExecute(isSuccess)
            }
        }

        fun onPreExecute() {
            phase = PHASE_PRE_EXECUTE
            if (onPostCall()) {
                handler.post {
                    logger.log("onPreExecute")
                    apiCallback.onPreExecute()
                }
            } else {
                logger.log("onPreExecute")
                apiCallback.onPreExecute()
            }
        }

        fun onPreLoad(cachedResponse: T, apiOptions: ApiOptions) {
            // Drops a stale cached result. For example, after onSuccess sets phase 2, a background
            // onPreLoad with cacheEnabled false returns without delivering. On the main thread, or
            // with caching on, it is still delivered.
            if (onPostCall() && apiOptions.cacheEnabled == false && phase >= PHASE_ON_LOAD) {
                return
            }
            phase = PHASE_PRELOAD
            if (onPostCall()) {
                handler.post {
                    logger.log("onPreLoad::%s", cachedResponse)
                    apiCallback.onPreLoad(cachedResponse)
                }
            } else {
                logger.log("onPreLoad::%s", cachedResponse)
                apiCallback.onPreLoad(cachedResponse)
            }
        }

        fun onSuccess(response: T) {
            phase = PHASE_ON_LOAD
            if (onPostCall()) {
                handler.post {
                    logger.log("onComplete::%s", response)
                    apiCallback.onSuccess(response)
                }
            } else {
                logger.log("onComplete::%s", response)
                apiCallback.onSuccess(response)
            }
        }
    }


}
