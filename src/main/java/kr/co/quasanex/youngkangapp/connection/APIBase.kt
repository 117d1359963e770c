package kr.co.quasanex.youngkangapp.connection

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kr.co.quasanex.youngkangapp.common.Pref
import okhttp3.HttpUrl
import retrofit2.Call

object APIBase {
    class Response {
        var result: ResultData? = null

        /**
         * A response with no result block counts as a success; only a present result with code "0"
         * succeeds.
         */
        fun isSuccessful(): Boolean {
            if (result!=null)
            {
                return (result?.code == "0")
            }else {
                return true
            }
        }

        /**
         * Gives an empty string, not null, when there is no result or no message.
         */
        fun getErrorMessage(): String? {
            if (result!=null && result?.message!=null)
            {
                return result?.message
            }else
                return ""
        }
    }

    class ResultData {
        var message: String? = null
        var code = ""
    }

    open class Request {
        var plain_text: String? = null
        var signature: String? = null
    }

    var CLIENT_ID = ""
    var CLIENT_SECRET = ""
    var token_type = "Bearer"

    /**
     * Read on every access, so a token changed in Pref takes effect on the next call.
     */
    val token: String? get() = Pref.welaaaOauthToken

    val isValidToken: Boolean
        get() = !token.isNullOrEmpty()

    abstract class MultiplexRequest<T> {
        abstract fun createCall(): Call<out T?>
        abstract fun responseType(): Type
        open fun requestBodyTypeToString() = null as String?
        private val requestApiUrl: HttpUrl get() = createCall().request().url
        val requestPath: String get() = requestApiUrl.encodedPath
        val requestMethod: String get() = createCall().request().method
        // The query with a leading "?", or empty when the url has none
        val requestQuery: String get() = if (requestApiUrl.query != null) "?${requestApiUrl.query}" else ""
        private val gson = Gson()
        fun fromJson(jsonElement: JsonElement): T = gson.fromJson<T>(jsonElement, responseType())
        // The reified parameter is separate from the class T; a subclass uses it to build
        // responseType().
        inline fun <reified T> typeToken(): Type = object : TypeToken<T>() {}.type
    }
}
