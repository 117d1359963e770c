/*
 * Fetches the membership unsubscription survey list with a GET. The result arrives as a Response
 * holding no, other and the sel list of strings.
 */
package kr.co.quasanex.youngkangapp.connection.request

import java.util.ArrayList

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

class APICancellationSurvey {
    data class Response(val no: String, val other: String, val sel: ArrayList<String>)

    class Request : APIBase.Request() {
        var url: String = URL
        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback)
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<Response>
        }

        companion object {
            private const val URL = "api/v1.0/membership/unsubscription_survey_list"
        }
    }
}
