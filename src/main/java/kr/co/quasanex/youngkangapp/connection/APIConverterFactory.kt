/*
 * Instances come only from create(), and each wraps one GsonConverterFactory made in init.
 * Retrofit asks it once per body type, and it answers either from the String and ByteArray checks
 * or from the Gson fallback.
 */
package kr.co.quasanex.youngkangapp.connection

import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Converts String and ByteArray bodies itself and hands every other type to Gson.
class APIConverterFactory private constructor() : Converter.Factory() {
    private var gsonFactory: Converter.Factory? = null

    init {
        gsonFactory = GsonConverterFactory.create()
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Only String is matched for requests, so a ByteArray request body goes to Gson and is
        // written as a JSON array of numbers.
        return if (type == String::class.java) {
            Converter<String, RequestBody> {
                // Sent as text/plain; OkHttp encodes the string as UTF-8 because the media type
                // names no charset.
                it!!.toRequestBody("text/plain".toMediaTypeOrNull())
            }
        } else gsonFactory?.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        return if (type == String::class.java) {
            Converter<ResponseBody, String> {
                // Reads the whole body into memory, decoding it with the Content-Type charset, or
                // UTF-8 when there is none.
                it.string()
            }
        } else if (type == ByteArray::class.java) {
            Converter<ResponseBody, ByteArray> {
                it.bytes()
            }
        } else gsonFactory?.responseBodyConverter(type, annotations, retrofit)
    }

    companion object {
        fun create(): APIConverterFactory {
            return APIConverterFactory()
        }
    }
}
