package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call as c_2

import retrofit2.http.POST as o_2
import retrofit2.http.Url as y_2

class APICancellationDefense {
    /**
     * Same shape as APICancellationResume.Status, but declared separately so each response type
     * can change on its own.
     */
    data class Status(val code: Int, val message: String)

    data class Response(
        val status: Status
    )

    class Request : APIBase.Request() {
        /**
         * Mutable so the path can be swapped per call; send always reads the current value.
         */
        var url = URL

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback)
        }

        interface Method {
            @o_2
            fun send(@y_2 url: String): c_2<Response>
        }

        companion object {
            private const val URL = "api/v1.0/membership/prevent-withdrawal"
        }

    }
}
