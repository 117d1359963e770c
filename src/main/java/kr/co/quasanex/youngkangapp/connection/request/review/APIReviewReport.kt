/*
 * Files a report against a review comment. Unlike the other comment requests, this path carries no
 * id, so the report target can only be conveyed through ReviewReportBody. send builds the POST
 * call and passes it to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.review

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewReportBody
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewReportResponse

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

class APIReviewReport {
    class Request : APIBase.Request() {
        interface Method {
            @POST("api/v1.1/action/comment-report")
            fun send(@Body body: ReviewReportBody): Call<ReviewReportResponse>
        }

        /**
         * The callback receives the result typed as ReviewReportResponse.
         */
        fun send(body: ReviewReportBody, sender: Requestable, callback: APIClient.Result<ReviewReportResponse>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(body), callback)
        }
    }
}
