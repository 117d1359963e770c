/*
 * Posts a name and email to the reset-password endpoint and returns the server's code and msg as
 * MessageData through the callback.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

class APIResetPassword {

    class MessageData{
        val code :String = ""
        val msg :String = ""
    }
    class Request: APIBase.Request(){
        var name: String = ""
        var email: String = ""

        fun send(sender: Requestable, callback: APIClient.Result<MessageData>) {
            // Only this request passes the extra arguments true and showError = false to
            // APIClient.send; the other requests here call its three-argument form.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(this), callback, true, showError = false)
        }

        interface Method {
            @POST("api/v1.0/users/reset-password")
            fun send(@Body request: Request): Call<MessageData>
        }
    }


}
