/*
 * Fetches the contents of a series by id. send fills the path and the only_next query through
 * Method, passes the call to APIClient.send, and the result is a list of ContentData.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class APICheckContentSeries {
    data class SeriesContentResponse(val data: List<ContentData>)
    class Request : APIBase.Request() {
        /**
         * haveNext defaults to true. For example, id 12 requests
         * api/v1.0/contents/series/12?only_next=true.
         */
        fun send(id: Int, haveNext:Boolean = true, sender: Requestable, callback: APIClient.Result<SeriesContentResponse>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(id, haveNext), callback)
        }

        interface Method {

            /**
             * The path is fixed here and there is no url field, so it cannot change per request.
             */
            @GET("api/v1.0/contents/series/{content_id}")
            fun send(@Path("content_id") id: Int, @Query("only_next") haveNext: Boolean): Call<SeriesContentResponse>
        }
    }
}
