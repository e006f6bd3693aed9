/*
 * Wraps a Retrofit Call so each request first checks connectivity and then reports through an
 * ApiCallback.Wrapper: onPreExecute before sending, onSuccess or onError from the outcome, and
 * onPostExecute with the success flag. Both enqueue variants share processResponse and
 * processFailure, which turn HTTP status codes and transport failures into ApiCallException
 * subclasses. If the wrapped Call has already executed, enqueue sends nothing and fires no
 * callback. clone wraps the same Call object, so the executed state is shared between copies.
 * getErrorMessage uses reflection on the Call to put the request into the message.
 */
package com.navercorp.nng.android.sdk.api

import android.content.Context
import core.NNG
import logging.Logger
import okhttp3.Request
import apiconfig.ApiOptions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.NetworkUtils
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.entity.error.ErrorResponse
import com.navercorp.nng.android.sdk.api.exception.ApiCallException
import com.navercorp.nng.android.sdk.api.exception.ApiCallExceptionHandler
import com.navercorp.nng.android.sdk.api.exception.NetworkDisconnectedException
import com.navercorp.nng.android.sdk.api.exception.ServerErrorException
import com.navercorp.nng.android.sdk.api.settings.NNGGson
import java.io.IOException
import java.lang.reflect.Field
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Api 호출 작업을 수행하는 객체로서 [retrofit2.Call] 객체를 wrapping 하여 네트워크 연결 정보를 포함하여 api 호출 작업을 수행한다.
 * @param originalCall retrofit2.Call 객체
 * @constructor 객체 생성
 */
class ApiCall<T>(
    private val originalCall: Call<T>,
    private val isBody: Boolean,
    private val isResult: Boolean,
    private val apiOptions: ApiOptions
) {
    val isExecuted: Boolean
        get() = originalCall.isExecuted

    /**
     * 같은 원본 Call 객체로 새 ApiCall 객체를 만들어 반환한다.
     * @return 새 ApiCall 객체
     */
    fun clone(): ApiCall<T> {
        return ApiCall(originalCall, isBody, isResult, apiOptions)
    }

    /**
     * Api 호출 작업을 비동기로 수행한다.
     * @param context Context 객체[Context]
     * @param callback API 처리 결과를 받을 콜백 객체 (Wrapper 클래스로 wrapping 됨)
     */
    fun enqueue(context: Context, callback: ApiCallback<T>, eHandler: (Throwable) -> Unit) {
        val wrapper = ApiCallback.Wrapper(callback, eHandler)
        // Offline, the wrapper gets only onPostExecute(false), with no onPreExecute, and eHandler
        // receives the exception directly instead of through onError.
        if (!NetworkUtils.isConnected(context)) {
            wrapper.onPostExecute(false)

            eHandler(NetworkDisconnectedException("Network not disconnected"))

            return
        }

        // A Call that has already executed is not sent again, and neither callback fires.
        if (!originalCall.isExecuted) {
            wrapper.onPreExecute()
            originalCall.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, throwable: Throwable) {
                    processFailure(throwable, wrapper)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    processResponse(response, wrapper)
                }
            })
        }
    }

    /**
     * Same flow as the Context variant, but connectivity comes from
     * NetworkUtils.isNetworkAvailable and every error goes to the handler's processException.
     */
    fun enqueue(callback: ApiCallback<T>, eHandler: ApiCallExceptionHandler) {
        val wrapper = ApiCallback.Wrapper(callback) { eHandler.processException(it) }
        if (!NetworkUtils.isNetworkAvailable()) {
            wrapper.onPostExecute(false)

            eHandler.processException(NetworkDisconnectedException("Network not disconnected"))

            return
        }

        if (!originalCall.isExecuted) {
            wrapper.onPreExecute()
            originalCall.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, throwable: Throwable) {
                    processFailure(throwable, wrapper)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    processResponse(response, wrapper)
                }
            })
        }
    }

    /**
     * Runs synchronously on the calling thread, with no connectivity check and no callbacks.
     */
    @Throws(IOException::class)
    fun execute(): Response<T> {
        return originalCall.execute()
    }

    /**
     * Api 호출 작업의 request 객체를 반환한다.
     * @return 원본 [retrofit2.Call] 객체의 request 객체
     */
    fun request(): Request = originalCall.request()

    /**
     * 현 Api 호출 작업을 취소한다.
     */
    @SuppressWarnings("unused")
    fun cancel() {
        originalCall.cancel()
    }

    /**
     * 현 Api 호출 작업이 취소되었는지 여부를 확인한다.
     * @return 원본 [retrofit2.Call] 객체의 isCanceled 값
     */
    @SuppressWarnings("unused")
    fun isCanceled(): Boolean = originalCall.isCanceled

    private fun processFailure(throwable: Throwable, callback: ApiCallback.Wrapper<T>) {
        val errorMessage = getErrorMessage(throwable)

        // An IOException becomes NetworkDisconnectedException; any other throwable becomes
        // ApiCallException with code and subCode 0.
        val e: ApiCallException =
            if (throwable is IOException) {
                NetworkDisconnectedException(errorMessage)
            } else {
                ApiCallException(0, 0, errorMessage)
            }
        // onError always comes before onPostExecute(false).
        callback.onError(e)

        callback.onPostExecute(false)
    }

    private fun processResponse(response: Response<T>, callback: ApiCallback.Wrapper<T>) {
        logger.debug("onResponse :: url (%s)", response.raw().request().url())
        logger.debug("onResponse :: code (%s)", response.code())
        logger.debug("onResponse :: body (%s)", response.body())

        var success = true
        val statusCode = response.code()

        // Codes from TypeStatusCode.SUCCESS.code through 299 succeed; a null body calls no
        // onSuccess yet still ends with onPostExecute(true).
        if (statusCode in TypeStatusCode.SUCCESS.code..299) {
            (response.body())?.run {
                callback.onSuccess(this)
            }
        } else {
            // A status equal to SUCCESS_PRELOAD.code that reaches here gets no onError, only
            // onPostExecute(false).
            if (statusCode != TypeStatusCode.SUCCESS_PRELOAD.code) {
                val errorBody = response.errorBody()

                val errorMessage =
                    NNG.context.resources.getString(R.string.api_error_default_message)
                // Default error: the status code, subCode 0 and the localized generic message,
                // used whenever the body gives nothing better.
                var error: ApiCallException = ApiCallException(statusCode, 0, errorMessage)

                try {
                    // Only codes from ERROR_SERVER.code through 500 have their error body parsed;
                    // for example, a 500 in that range whose body has a non-empty errorMessage
                    // becomes ServerErrorException(500, errorCode, errorMessage).
                    if (statusCode in TypeStatusCode.ERROR_SERVER.code..500) {
                        val resultString = errorBody?.string() ?: ""

                        if (resultString.isNotEmpty()) {
                            val errorResponse = NNGGson
                                .get()
                                .fromJson(resultString, ErrorResponse::class.java)

                            val errorMessage = errorResponse?.errorMessage

                            if (!errorMessage.isNullOrEmpty()) {
                                error = ServerErrorException(
                                    statusCode,
                                    errorResponse.errorCode,
                                    errorResponse.errorMessage
                                )
                            }
                        }
                    }
                } catch (x: Exception) {
                } finally {
                    // In finally, so a body that fails to read or parse still delivers the default
                    // error.
                    callback.onError(error)
                }
            }
            // Every status outside the success range ends with onPostExecute(false).
            success = false
        }

        callback.onPostExecute(success)
    }

    /**
     * originException 클래스를 사용해 Error 메시지를 만들어 반환한다.
     * @param originException {@link Throwable} 타입의 Exception
     * @return error 메시지
     */
    fun getErrorMessage(originException: Throwable?): String {
        // Starts from the throwable's message, or a fixed default when the throwable or its
        // message is null.
        var errorMessage = originException?.message ?: "default Api exception message"

        try {
            // Reads a private rawCall field of the Call's class and, from that object, an
            // originalRequest field, replacing the message with "Api exception message={request}";
            // if any lookup throws, the message built so far is returned.
            val field = originalCall.javaClass.getDeclaredField("rawCall")
            field.isAccessible = true
            val call = field[originalCall]
            // A null rawCall returns the throwable-based message unchanged.
            val reqField: Field = call?.javaClass?.getDeclaredField("originalRequest") ?: return errorMessage
            reqField.isAccessible = true
            errorMessage = "Api exception message={${reqField[call]}}"
        } catch (x: Exception) {
        }

        return errorMessage
    }

    companion object {
        private val logger = Logger("ApiCall")

        /**
         * One pool shared by all ApiCall instances, with three core threads.
         */
        val executorService: ExecutorService = Executors.newScheduledThreadPool(3)
    }
}
