/*
 * Pages through the contents the user has read in a period. Paging and period arguments become a
 * GET call on the read-contents path, which is sent through APIClient.send without a fourth
 * argument.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusContentsResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

class APIMyReadingStatusContents {
    class Request : APIBase.Request() {
        fun send(viewModel: Requestable, out: APIClient.Result<ReadingStatusContentsResponse>, page: Int?, size: Int?, weekOfMonth: Int?, month: Int?, year: Int?, periodType: String?) {
            // Arguments are forwarded in the same order the Method declares, with size sent as
            // limit. A null page or size drops that parameter from the query, leaving paging to
            // whatever the server does without it.
            val call = APIClient.service().create(Method::class.java).send(page, size, weekOfMonth, month, year, periodType)
            APIClient.send(viewModel, call, out)
        }

        interface Method {
            @GET("api/v1.0/contents/my-entire-reading/status/read-contents")
            fun send(
                    @Query("page") page: Int?,
                    @Query("limit") limit: Int?,
                    @Query("week_of_month") weekOfMonth: Int?,
                    @Query("month") month: Int?,
                    @Query("year") year: Int?,
                    @Query("query_type") queryType: String?
            ): Call<ReadingStatusContentsResponse>
        }
    }
}
