package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call as c_2

import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2

class APIResetPassword {

    class MessageData{
        /**
         * Declared val with defaults, so only deserialization can set code and msg.
         */
        val code :String = ""
        val msg :String = ""
    }
    class Request: APIBase.Request(){
        var name: String = ""
        var email: String = ""

        fun send(sender: Requestable, callback: APIClient.Result<MessageData>) {
            // Unlike the other requests, this passes true and error = false to APIClient.send.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(this), callback, true, showError = false)
        }

        interface Method {
            @o_2("api/v1.0/users/reset-password")
            fun send(@a_2 request: Request): c_2<MessageData>
        }
    }


}
