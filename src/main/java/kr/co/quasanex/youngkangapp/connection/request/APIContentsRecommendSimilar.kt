/*
 * Posts a similar-items recommendation request and returns a RecommendResponse whose items are
 * ContentData entries that each carry a score. Retrofit serializes this Request object itself as
 * the JSON body, while item_id also fills the path segment.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

class APIContentsRecommendSimilar {
    class Request : APIBase.Request() {
        interface Method {
            @POST("api/v1.7/contents/recommend/similar-items/{item_id}")
            fun send(@Body data: Request, @Path("item_id")item_id: String): Call<RecommendResponse>
        }

        fun send(sender: Requestable, callback: APIClient.Result<RecommendResponse>) {
            // item_id goes into the URL path and also, along with the other fields of this Request
            // such as item_type and user_id, into the serialized body.
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java)

                .send(
                    this,
                    item_id
                ),
                callback
            )
        }

        var item_type: String? = null // 컨텐츠 타입
        var item_id = "" // 컨텐츠 고유 번호
        /**
         * Read from Pref once, when the Request is created, so a later change in Pref does not
         * reach an existing instance.
         */
        var user_id = Pref.welaaaUserId
    }

    data class RecommendResponse(
        val recommendation_id: Int?,
        val ref_item_id: Int?,
        val items: List<RecommendItem>?,
        val signature: String?,
        val recommendation_title: String?
    )

    /**
     * Adds a recommendation score to the fields inherited from ContentData for each recommended
     * item.
     */
    data class RecommendItem(
        val score: Double?
    ) : ContentData()
}
