/*
 * Fetches several content records in one POST, returning a ContentListResponse. Unlike the
 * single-content request, the inputs are arguments to send rather than fields: the book ids are
 * wrapped in a ContentSimpleBody sent as the request body, and includeUserPersonal goes in the
 * query string.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

class APIEpubContentsSimple {
    class Request : APIBase.Request() {

        fun send(sender: Requestable, bookIds: List<String>, includeUserPersonal: Boolean, callback: APIClient.Result<ContentListResponse>) =
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(includeUserPersonal, ContentSimpleBody(bookIds)), callback)

        interface Method {
            @POST("api/v1.2/contents/contents/simple")
            fun send(
                @Query("include_user_personal") includeUserPersonal: Boolean,
                @Body body: ContentSimpleBody
            ): Call<ContentListResponse>
        }
    }
}
