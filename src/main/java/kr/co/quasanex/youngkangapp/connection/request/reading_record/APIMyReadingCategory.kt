/*
 * Fetches the user's reading breakdown by category for a chosen period. It builds a GET call from
 * the Method interface and hands it to APIClient.send along with the viewModel and the result
 * callback. The caller supplies month, weekOfMonth, year and periodType in that order, but they
 * are forwarded with periodType first to match the order Method declares.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategoryResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

class APIMyReadingCategory {
    class Request : APIBase.Request() {
        fun send(
            viewModel: Requestable,
            out: APIClient.Result<ReadingCategoryResponse>,
            month: Int?,
            weekOfMonth: Int?,
            year: Int?,
            periodType : String?
        ) {
            // Retrofit leaves out any @Query parameter whose value is null, so with month and
            // weekOfMonth null the URL carries only query_type and year. The literal true is
            // always passed as the fourth argument here.
            val call = APIClient.service().create(Method::class.java).send(periodType, month, weekOfMonth, year)
            APIClient.send(viewModel, call, out, true)
        }

        interface Method {
            @GET("api/v1.0/contents/my-entire-reading/my-category")
            fun send(
                @Query("query_type") queryType : String?,
                @Query("month") month: Int?,
                @Query("week_of_month") weekOfMonth: Int?,
                @Query("year") year: Int?
            ): Call<ReadingCategoryResponse>
        }
    }
}
