/*
 * Pages through the contents behind the reading details for a period. A GET call is built from the
 * period's param string and the page number, then sent through APIClient.send with the viewModel
 * and callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailContentsResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

class APIMyReadingDetailsContents {
    class Request: APIBase.Request() {
        fun send(viewModel: Requestable, out: APIClient.Result<ReadingDetailContentsResponse>, periodType : Common.PeriodType, page:Int) {
            // The page size is fixed at 30 rather than taken from the caller, so every page of
            // this request carries limit=30, with page forwarded unchanged.
            val call = APIClient.service().create(Method::class.java).send(periodType.param, page, 30)
            APIClient.send(viewModel, call, out)
        }

        interface Method {
            @GET("api/v1.0/contents/my-entire-reading/details/contents")
            fun send(@Query("query_type") queryType : String
                     , @Query("page") page: Int
                     , @Query("limit") limit: Int)
                    : Call<ReadingDetailContentsResponse>
        }
    }
}
