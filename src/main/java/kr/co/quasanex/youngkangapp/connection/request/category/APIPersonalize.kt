/*
 * Requests a personalized content list from the same v1.2 contents endpoint as APIContents,
 * filtered by gender and age group with a fixed main_hot profile and daily_hot sort. createCall
 * and responseType supply the call and Gson type to the MultiplexRequest base. send builds an
 * identical call itself and passes showLoading to APIClient.send.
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

class APIPersonalize {
    // 개인화에 대한 호출
    class Request : APIBase.MultiplexRequest<ContentsResponse?>() {

        // 맨 처음 불러올 것인지 아니면 추가로 불러올것인지
        var offset: Int = 0
        var limit: Int = 20
        var gender: Common.Gender? = null
        var ageGroup: Common.AgeGroup? = null
        var showLoading: Boolean = false
        var isVerified: Boolean? = null
        /**
         * profile and sort are fixed, so every request asks for the daily hot list.
         */
        val profile: String = "main_hot"
        val sort = Common.SearchSortType.DAILY_HOT

        /**
         * A custom getter, so each read builds a new call from the current offset, limit, gender
         * and ageGroup.
         */
        private val call: Call<ContentsResponse?>
            private get() {
                val method = APIClient.service().create(Method::class.java)

                return method.send(
                    gender?.paramName ?: Common.Gender.ALL.paramName,
                    ageGroup?.paramName ?: Common.AgeGroup.ALL.paramName,
                    offset,
                    limit,
                    profile,
                    sort.name.lowercase()
                )
            }

        public override fun createCall(): Call<ContentsResponse?> {
            return call
        }

        override fun responseType(): Type {
            return object : TypeToken<ContentsResponse?>() {}.type
        }

        fun send(sender: Requestable, callback: APIClient.Result<ContentsResponse?>) {
            val method = APIClient.service().create(Method::class.java)

            // These arguments mirror the call getter; keep them in step when the query changes.
            APIClient.send(
                sender,
                method.send(
                    gender?.paramName ?: Common.Gender.ALL.paramName,
                    ageGroup?.paramName ?: Common.AgeGroup.ALL.paramName,
                    offset,
                    limit,
                    profile,
                    sort.name.lowercase()
                ),
                callback,
                showLoading
            )
        }

        interface Method {
            /**
             * offset and limit are non-null Ints here, so unlike APIContents they are always in
             * the query, e.g. offset=0&limit=20 by default.
             */
            @GET("api/v1.2/contents/contents")
            fun send(
                @Query("gender") gender: String?,
                @Query("age_group") ageGroup: String?,
                @Query("offset") offset: Int,
                @Query("limit") limit: Int,
                @Query("profile") profile: String?,
                @Query("sort") sort: String?
            ): Call<ContentsResponse?>
        }
    }
}
