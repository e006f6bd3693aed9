package com.navercorp.nng.android.sdk.api.util.nng.converter

import com.navercorp.nng.android.sdk.api.settings.NNGGson
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Gson converter using NNGGson, which knows the NNG entities' deserializers.
 */
internal object NNGApiConverterFactory {
    fun create(): Converter.Factory = GsonConverterFactory.create(NNGGson.get())
}
