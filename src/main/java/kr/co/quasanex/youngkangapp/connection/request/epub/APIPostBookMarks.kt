/*
 * Posts a bookmark record for one book clip. send builds an implementation of Method from
 * APIClient.service(), and puts bookId, clipCode and order into query parameters and the
 * UserContentsBody into the request body. It then hands the resulting Call to APIClient.send with
 * the sender and callback, and the callback receives an EpubRecordResponse of EpubBookmarkDto.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.model.epub.UserContentsBody
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubRecordResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

class APIPostBookMarks {
    class Request : APIBase.Request() {
        fun send(
            sender: Requestable,
            bookId: String,
            clipCode: String,
            order: String,
            body: UserContentsBody<EpubBookmarkDto>,
            callback: APIClient.Result<EpubRecordResponse<EpubBookmarkDto>>
        ) {
            // A new Method implementation is created on each call, and the Request keeps no state
            // between calls.
            val method = APIClient.service().create(Method::class.java) as Method
            // Arguments reach Method.send by position, so their order must match the parameter
            // order declared in the interface below.
            APIClient.send(sender, method.send(bookId, clipCode, order, body), callback)
        }

        interface Method {
            /**
             * The path is relative, so it is resolved against the base URL of the service that
             * created Method.
             */
            @POST("api/v1.0/action/record/bookmark")
            fun send(
                @Query("bookId") bookId: String,
                @Query("clipCode") clipCode: String,
                @Query("order") order: String,
                @Body body: UserContentsBody<EpubBookmarkDto>
            ): Call<EpubRecordResponse<EpubBookmarkDto>>
        }
    }
}
