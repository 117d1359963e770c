/*
 * Builds paged content list requests for the v1.2 contents endpoint. Each read of the call getter
 * turns the current fields into a new Retrofit call, dropping type and category when they carry no
 * filter and picking a profile for main lists. createCall and responseType feed the call to the
 * MultiplexRequest base, and send passes it to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.category

import java.lang.reflect.Type

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class APIContents {
    class Request : APIBase.MultiplexRequest<ContentsResponse?>() {

        // 맨 처음 불러올 것인지 아니면 추가로 불러올것인지
        var offset: Int = 0
        var limit: Int = 20
        var type: String? = null
        var sort: Common.SearchSortType? = null
        var category: String? = null
        var isMain: Boolean? = false
        /**
         * Without this JvmName, the setters of isMain and main would both compile to setMain and
         * clash; main only reads and writes isMain.
         */
        @set:JvmName("mainValue")
        var main: Boolean?
            get() = isMain
            set(value) {
                isMain = value
            }


        private val call: Call<ContentsResponse?>
            private get() {
                val method = APIClient.service().create(Method::class.java)
                // KIDS, ALL 은 type 없이 요청한다
                val kids = "KIDS"
                // For example, type "KIDS" or "ALL" becomes null, so Retrofit omits the type
                // parameter; any other value is sent as is.
                val reqType: String? = if (type == kids || type == "ALL") null else type
                var profile: String? = null
                // Only main lists get a profile: DAILY_HOT gives main_hot, NEW gives main_new, and
                // any other sort gives none.
                if (isMain == true) {
                    when (sort) {
                        Common.SearchSortType.DAILY_HOT -> profile = "main_hot"
                        Common.SearchSortType.NEW -> profile = "main_new"
                        else -> {}
                    }
                }

                val requestCategory: String? =
                    if (category.isNullOrEmpty()) null else category

                // sort goes as its lowercased enum name, so DAILY_HOT becomes daily_hot, and an
                // empty category was turned into null above so it is omitted.
                return method.send(limit, reqType, sort?.name?.lowercase(), offset, requestCategory, profile)
            }

        public override fun createCall(): Call<ContentsResponse?> {
            return call
        }

        override fun responseType(): Type {
            return object : TypeToken<ContentsResponse?>() {}.type
        }

        fun send(sender: Requestable, callback: APIClient.Result<ContentsResponse?>) {
            // The last argument is true only when offset is 0 and isMain is false; an offset of
            // 20, or isMain null, gives false.
            APIClient.send(sender, call, callback, offset == 0 && isMain == false)
        }

        interface Method {
            @GET("api/v1.2/contents/contents")
            fun send(
                @Query("limit") limit: Int?,
                @Query("type") type: String?,
                @Query("sort") sort: String?,
                @Query("offset") offset: Int?,
                @Query("category") category: String?,
                @Query("profile") profile: String?
            ): Call<ContentsResponse?>
        }
    }
}
