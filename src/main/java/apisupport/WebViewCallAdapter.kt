package apisupport

import com.navercorp.nng.android.core.api.entity.WebViewCall
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Turns a service method returning WebViewCall into the URL of its request; nothing is sent.
 */
internal class WebViewCallAdapter<T>(
    private val retrofit: Retrofit,
) : CallAdapter<T, WebViewCall> {

    override fun responseType(): Type = ResponseBody::class.java

    override fun adapt(call: Call<T>): WebViewCall = WebViewCall(call.request().url().toString())
}
