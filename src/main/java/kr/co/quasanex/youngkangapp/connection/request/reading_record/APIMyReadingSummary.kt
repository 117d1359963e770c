/*
 * Fetches the user's overall reading summary. A GET call with no parameters is built from the
 * Method interface and handed to APIClient.send with the sender and callback.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingSummaryResponse

import retrofit2.Call

import retrofit2.http.GET

class APIMyReadingSummary {
    class Request : APIBase.Request() {
        fun send(sender: Requestable, callback: APIClient.Result<ReadingSummaryResponse>) {
            // Nothing from the caller reaches the request itself, so only the sender and callback
            // vary between calls.
            val call = APIClient.service().create(Method::class.java).send()
            APIClient.send(sender, call, callback)
        }

        interface Method {
            @GET("api/v1.0/contents/my-entire-reading/summary")
            fun send(): Call<ReadingSummaryResponse>
        }
    }
}
