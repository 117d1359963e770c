/*
 * Loads the user's reading details for one period. The period's param string is passed as
 * query_type to a GET call, which APIClient.send runs with the sender and callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

class APIMyReadingDetails {
    class Request: APIBase.Request() {
        fun send(sender: Requestable, callback: APIClient.Result<ReadingDetailResponse>, queryType : Common.PeriodType) {
            // Both queryType and the String parameter of Method are non-null, so query_type is
            // always present in this request. This differs from the nullable period arguments of
            // the status and category requests.
            val call = APIClient.service().create(Method::class.java).send(queryType.param)
            APIClient.send(sender, call, callback)
        }

        interface Method {
            @GET("api/v1.0/contents/my-entire-reading/details")
            fun send(@Query("query_type") queryType : String): Call<ReadingDetailResponse>
        }
    }
}
