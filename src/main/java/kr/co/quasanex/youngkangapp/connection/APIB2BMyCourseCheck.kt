/*
 * Sends a parameterless GET to the B2B course-check endpoint by passing the Retrofit call, the
 * sender and the callback to APIClient.send. The parsed Response holds the check flag and an
 * optional ProgressStatus with an id, name, logo url and two counts.
 */
package kr.co.quasanex.youngkangapp.connection

import retrofit2.Call
import retrofit2.http.GET

class APIB2BMyCourseCheck {
    class Request : APIBase.Request() {
        interface Method { @GET("api/v1.0/users/b2b/my/courses/check")
        fun send(): Call<Response>
        }

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(), callback)
        }
    }

    class Response(
        var check: Boolean = false,
        var progress_status: ProgressStatus? = null
    )

    class ProgressStatus{
        val id: Int = 0
        val name: String = ""
        val logo_url: String = ""
        val complete_count: Int = 0
        val progress_count: Int = 0
    }
}
