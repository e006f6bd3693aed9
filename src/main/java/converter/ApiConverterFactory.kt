package converter

import com.google.gson.Gson
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Plain Gson converter for hosts outside the NNG API.
 */
object ApiConverterFactory {
    fun create(): Converter.Factory = GsonConverterFactory.create(Gson())
}
