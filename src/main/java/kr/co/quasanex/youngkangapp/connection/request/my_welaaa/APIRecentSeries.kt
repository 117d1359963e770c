/*
 * Fetches recent series plays filtered by content service type and read status, with the limit
 * fixed at 20. A Request can go out as a MultiplexRequest through its createCall and responseType
 * overrides, or directly through send, which lets the caller pick a status type.
 */
package kr.co.quasanex.youngkangapp.connection.request.my_welaaa

import java.lang.reflect.Type
import com.google.gson.reflect.TypeToken
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class APIRecentSeries {
    class Request : APIBase.MultiplexRequest<UserActivityResponse>() {
        var contentServiceType: Common.MainTabType? = null

        private fun getCall(
            statusType: Common.CompletelyReadType = Common.CompletelyReadType.ALL
        ): Call<UserActivityResponse> {
            // The enum's name is sent, or nothing when contentServiceType is null, since Retrofit
            // drops null query values.
            return APIClient.service().create(Method::class.java).send(contentServiceType?.name, 20, statusType.paramName)
        }

        /**
         * Always uses the ALL status type.
         */
        override fun createCall(): Call<UserActivityResponse> = getCall()

        override fun responseType(): Type {
            // The anonymous TypeToken subclass keeps the generic type at runtime for Gson.
            return object : TypeToken<UserActivityResponse>() {}.type
        }

        /**
         * statusType comes first with a default, so callers that omit it must name sender and
         * callback; the fourth argument to APIClient.send is always false.
         */
        fun send(
            statusType: Common.CompletelyReadType = Common.CompletelyReadType.ALL,
            sender: Requestable,
            callback: APIClient.Result<UserActivityResponse>
        ) {
            APIClient.send(
                sender,
                getCall(statusType),
                callback,
                false
            )
        }

        interface Method {
            @GET("/api/v1.1/play/recent/series")
            fun send(@Query("content_service_type") contentServiceType: String?,
                     @Query("limit") limit: Int?,
                     @Query("status_type") statusType: String?
            ): Call<UserActivityResponse>
        }
    }
}
