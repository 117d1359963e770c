/*
 * Removes audiobooks from the recently played list by POSTing a Params body of ids. Assigning id
 * sets url and appends the id to audiobook_ids, and params wraps that same list, so the ids reach
 * the body. Until id is set, url and the list both stay empty.
 */
package kr.co.quasanex.youngkangapp.connection.request

import java.util.ArrayList

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class APILorsaVioRecentAudiobookDelete {
    data class Response(
            var params: Params
    )

    class Request: APIBase.Request() {
        /**
         * Only setUrl writes this, so it stays empty until id is first assigned.
         */
        var url = ""
        /**
         * Each assignment appends rather than replaces, and duplicates are kept: setting 3 and
         * then 7 sends [3, 7].
         */
        var id = -1
            set(value) {
                field = value
                setUrl()
                setBody()
            }
        var audiobook_ids = ArrayList<Int>()
        /**
         * Params receives a reference to the same ArrayList, so ids appended later still appear in
         * the body.
         */
        var params = Params(audiobook_ids)

        private fun setBody() {
            audiobook_ids.add(id)
        }

        private fun setUrl() {
            url = "api/v1.5/play/delete-from-recently-played-audiobook-list"
        }

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url, params), callback)
        }

        interface Method {
            @POST
            fun send(
                @Url url: String,
                @Body audiobook_ids: Params
            ): Call<Response>?
        }
    }

    data class Params(
        var audiobook_ids: ArrayList<Int>
    )
}
