package services

import com.navercorp.nng.android.sdk.api.service.ServiceDefinition
import apiconfig.ApiOptions
import network.HostSettings
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Creates the Retrofit service of a definition: base URL from its scheme and host (or
 * HostSettings.baseUrl when set), the host supporter's converter and call adapter, and an OkHttp
 * client that adds the supporter's headers and interceptors. Services are kept per base URL, so a
 * changed host setting gives new ones.
 */
class ServiceProvider private constructor() {

    private var baseClient: OkHttpClient? = null

    private val services = HashMap<Pair<ServiceDefinition, String>, Any>()

    @Synchronized
    fun ensureInitialized() {
        if (baseClient == null) {
            baseClient = OkHttpClient.Builder().build()
        }
    }

    @Synchronized
    private fun create(definition: ServiceDefinition): Any {
        ensureInitialized()
        val baseUrl = HostSettings.baseUrl ?: "${definition.scheme.value}://${definition.domain.host}"
        return services.getOrPut(definition to baseUrl) {
            val supporter = definition.domain.supporter
            val clientBuilder = baseClient!!.newBuilder()
            // The header map is read on each request, so a token taken after login is sent.
            clientBuilder.addInterceptor(Interceptor { chain ->
                val builder = chain.request().newBuilder()
                for ((name, value) in supporter.headers) {
                    builder.header(name, value)
                }
                chain.proceed(builder.build())
            })
            for (interceptor in supporter.okHttpInterceptors) {
                clientBuilder.addInterceptor(interceptor)
            }
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientBuilder.build())
                .addCallAdapterFactory(supporter.getRetrofitCallAdapterFactory(ApiOptions.DEFAULT))
                .addConverterFactory(supporter.getRetrofitConverterFactory())
                .build()
                .create(definition.apiClass)
        }
    }

    companion object {
        val instance: ServiceProvider = ServiceProvider()

        @Suppress("UNCHECKED_CAST")
        fun <T> get(definition: ServiceDefinition): T = instance.create(definition) as T
    }
}
