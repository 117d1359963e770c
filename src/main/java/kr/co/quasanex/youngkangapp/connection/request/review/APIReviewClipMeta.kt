/*
 * Fetches the meta record of a clip by its id, handing the Call built through a Retrofit proxy of
 * Method to APIClient.send with a callback typed for ReviewMeta.
 */
package kr.co.quasanex.youngkangapp.connection.request.review

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class APIReviewClipMeta {
    class Request : APIBase.Request() {
        fun send(id: Long, sender: Requestable, callback: APIClient.Result<ReviewMeta>) {
            val method = APIClient.service().create(Method::class.java)
            val call = method.send(id)
            APIClient.send(sender, call, callback)
        }

        interface Method {
            /**
             * Content meta uses contents/contents/{content_id}; this is the clip counterpart with
             * the same ReviewMeta result.
             */
            @GET("api/v1.1/contents/clips/{clip_id}")  // 클립 콘텐츠 메타 조회
            fun send(
                @Path("clip_id") id: Long,
            ): Call<ReviewMeta>
        }
    }
}
