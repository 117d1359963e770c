/*
 * Fetches the meta record of a content item by id, building the Call through a Retrofit proxy of
 * Method and handing it to APIClient.send with a ReviewMeta callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.review

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class APIReviewContentMeta {
    class Request : APIBase.Request() {
        fun send(id: Long, sender: Requestable, callback: APIClient.Result<ReviewMeta>) {
            val method = APIClient.service().create(Method::class.java)
            val call = method.send(id)
            APIClient.send(sender, call, callback)
        }

        interface Method {
            /**
             * The path repeats contents twice; clip meta sits at contents/clips instead.
             */
            @GET("api/v1.1/contents/contents/{content_id}")  // 콘텐츠 메타 조회
            fun send(
                @Path("content_id") id: Long,
            ): Call<ReviewMeta>
        }
    }
}
