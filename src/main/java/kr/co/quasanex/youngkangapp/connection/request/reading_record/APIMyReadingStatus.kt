/*
 * Fetches the user's reading status for a period. The arguments become query parameters of a GET
 * call, which APIClient.send runs with the viewModel and callback, always passing true as the
 * fourth argument.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

class APIMyReadingStatus {
    class Request : APIBase.Request() {
        fun send(viewModel: Requestable, out: APIClient.Result<ReadingStatusResponse>, month: Int?, weekOfMonth: Int?, year: Int?, periodType: String?) {
            // As in the category request, periodType moves to the front to match the Method order.
            // Null month, week or year values are omitted from the query by Retrofit.
            val call = APIClient.service().create(Method::class.java).send(periodType, month, weekOfMonth, year)
            APIClient.send(viewModel, call, out, true)
        }

        interface Method {
            @GET("api/v1.0/contents/my-entire-reading/status")
            fun send(
                    @Query("query_type") queryType: String?,
                    @Query("month") month: Int?,
                    @Query("week_of_month") weekOfMonth: Int?,
                    @Query("year") year: Int?
            ): Call<ReadingStatusResponse>

        }
    }
}
