/*
 * Requests one page of the contents the user read within a category and period. The arguments
 * become a GET call on the my-category contents path, which is passed with the callback to
 * APIClient.send. Unlike the category breakdown request, the caller decides the showProgressBar
 * flag.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategoryContentsResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

class APIMyReadingCategoryContents {
    class Request: APIBase.Request() {
        fun send(viewModel: Requestable
                 , out: APIClient.Result<ReadingCategoryContentsResponse>
                 , categoryCode:String?
                 , page:Int?
                 , size:Int?
                 , weekOfMonth:Int?
                 , month:Int?
                 , year:Int?
                 , periodType : String?
                 , showProgressBar: Boolean) {
            // The size argument is sent as the limit query parameter. Retrofit drops null
            // arguments from the query string, so page = 2 and size = 20 with everything else null
            // yields page=2&limit=20.
            val call = APIClient.service().create(Method::class.java).send(categoryCode, page, size, weekOfMonth, month, year, periodType)
            APIClient.send(viewModel, call, out, showProgressBar)
        }

        interface Method {
            @GET("api/v1.0/contents/my-entire-reading/my-category/contents")
            fun send(
                @Query("category_code") categoryCode:String?,
                @Query("page") page:Int?,
                @Query("limit") limit:Int?,
                @Query("week_of_month") weekOfMonth:Int?,
                @Query("month") month:Int?,
                @Query("year") year:Int?,
                @Query("query_type") queryType : String?
            ) : Call<ReadingCategoryContentsResponse>
        }
    }
}
