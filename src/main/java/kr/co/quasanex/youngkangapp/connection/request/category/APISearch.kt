/*
 * Builds a search request by assembling its whole URL as a string instead of using query
 * annotations. Setting keyword encodes it and rebuilds url from the current cursor, properties and
 * entity classes. send then passes that url to a dynamic @Url GET through APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.category

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.ArrayList

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

class APISearch {
    class Request : APIBase.Request() {
        var cursor: String? = null
        var properties: List<Common.SearchProperty?>? = null
        var entityClasses: ArrayList<Common.ContentTypeFilter>? = null
        var showLoading: Boolean = false
        val limit = 20
        /**
         * Stays empty until keyword is first set.
         */
        var url: String = ""

        // 검색어는 인코딩해서 저장하고 url 을 다시 만든다
        var keyword: String = ""
            set(value) {
                // Form encoding turns a space into + and non-ASCII characters into UTF-8 percent
                // escapes.
                field = URLEncoder.encode(value, StandardCharsets.UTF_8.toString())
                setUrl()
            }

        fun send(sender: Requestable, callback: APIClient.Result<ContentsResponse?>) {
            val method = APIClient.service().create(Method::class.java)
            APIClient.send(
                sender,
                method.send(url),
                callback,
                showLoading
            )
        }

        private fun setUrl() {
            // Rebuilt from scratch each time, so repeated keyword sets do not pile up parameters.
            url = "api/v1.8/contents/search?q=$keyword&n=$limit"
            if (properties != null) {
                for (property in properties!!) {
                    // AUTHOR adds an extra teacher field first, so [AUTHOR] gives
                    // &q_fields=teacher&q_fields=author.
                    if (property == Common.SearchProperty.AUTHOR) {
                        url += "&q_fields=teacher"
                    }
                    url += "&q_fields=" + property!!.name.lowercase()
                }
            }
            if (entityClasses != null) {
                for (filter in entityClasses!!) {
                    url += "&entity_classes=" + filter!!.name.lowercase()
                }
            }
            if (cursor != null) {
                // The cursor is appended as given, without the encoding applied to the keyword.
                url = url + "&cursor=" + cursor
            }
        }

        interface Method {
            @GET
            fun send(@Url url: String?): Call<ContentsResponse?>
        }
    }
}
