/*
 * Requests one page of a challenge's history: the challenge id goes in the path, and limit, order
 * and cursor go in the query string. The call is then handed to APIClient.send, which delivers the
 * result to the callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.challenge

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.challenge.ChallengeHistoryResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class APIChallengeHistory {

    class Request : APIBase.Request() {

        interface Method {

            @GET("/api/v1.0/action/challenges/{challenge_id}/histories")
            fun send(@Path("challenge_id") id: Long, @Query("limit") limit: Int, @Query("order") type: Common.OrderType, @Query("cursor") cursor:String): Call<ChallengeHistoryResponse>
        }

        fun send(sender: Requestable, id: Long, limit: Int, order: Common.OrderType, cursor: String?, callback: APIClient.Result<ChallengeHistoryResponse>) {
            // A null cursor becomes an empty string because the interface method takes a non-null
            // String. The cursor query parameter is therefore always sent, possibly with no value,
            // rather than being left out.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(id, limit, order, cursor ?: ""), callback)
        }
    }
}
