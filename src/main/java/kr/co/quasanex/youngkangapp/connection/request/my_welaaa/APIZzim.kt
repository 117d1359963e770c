/*
 * Fetches one page of zzim entries for a profile, filtered by content service type and sorted by
 * sort, as a MultiplexRequest. The same private getCall backs both createCall and send, so both
 * paths read the fields at the moment they run; set profile, page and the filters first.
 */
package kr.co.quasanex.youngkangapp.connection.request.my_welaaa

import java.lang.reflect.Type
import com.google.gson.reflect.TypeToken
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class APIZzim {
    enum class ProfileType {
        HOME,
        LORSAVIO;
    }

    class Request : APIBase.MultiplexRequest<UserActivityResponse>() {
        /**
         * The server expects the lowercase enum name, e.g. "lorsavio".
         */
        var profile: String = ProfileType.LORSAVIO.name.lowercase()
        /**
         * Null values for this and sort are left out of the query by Retrofit.
         */
        var contentServiceType: String? = null
        var sort: String? = null
        var page = 1
        /**
         * Unlike the latest-activities request, no status filter is sent.
         */
        var limit = 30

        private fun getCall(): Call<UserActivityResponse> {
            // Builds a fresh Retrofit proxy on each call.
            return APIClient.service().create(Method::class.java).send(profile, contentServiceType, sort, page, limit)
        }

        override fun createCall(): Call<UserActivityResponse> {
            return getCall()
        }

        override fun responseType(): Type {
            // Gives Gson the full UserActivityResponse type through an anonymous TypeToken
            // subclass.
            return object : TypeToken<UserActivityResponse>() {}.type
        }

        fun send(sender: Requestable, callback: APIClient.Result<UserActivityResponse>) {
            // Passes true only for page 1 of the lorsavio profile.
            APIClient.send(sender, getCall(), callback, page == 1 && profile == ProfileType.LORSAVIO.name.lowercase())
        }

        interface Method {
            @GET("/api/v1.2/action/zzims")
            fun send(@Query("profile") profile: String?,
                     @Query("content_service_type") contentServiceType: String?,
                     @Query("sort") sort: String?,
                     @Query("page") page: Int?,
                     @Query("limit") limit:Int?
            ): Call<UserActivityResponse>
        }
    }
}
