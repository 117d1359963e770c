/*
 * Removes klasses from the recently played list by POSTing a Params body of klass ids to a fixed
 * url. Assigning id appends it to klass_ids, which params shares, and send posts that body.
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

class APILorsaVioRecentKlassDelete {
    data class Response(
            var params: Params
    )

    class Request: APIBase.Request() {
        /**
         * The url is set at construction rather than by the id setter, so send always has a path.
         * If id was never set, the posted list is empty.
         */
        var url = "api/v1.5/play/delete-from-recently-played-klass-list"
        /**
         * The initial -1 is never sent, because only the setter appends. Setting 5 twice sends [5,
         * 5].
         */
        var id = -1
            set(value) {
                field = value
                setBody()
            }
        var klass_ids = ArrayList<Int>()
        /**
         * Params holds a reference to klass_ids, so later appends show up in the body.
         */
        var params = Params(klass_ids)

        private fun setBody() {
            klass_ids.add(id)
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
        var klass_ids: ArrayList<Int>
    )
}
