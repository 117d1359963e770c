/*
 * Posts a QR login carrying token, device_id and app_code, and passes the parsed QrLoginData with
 * its nullable success flag to the callback.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST

class APIQrLogin {
    class QrLoginData {
        var success: Boolean? = false
    }
    class Request : APIBase.Request() {
        var token: String = ""
        var device_id: String = ""
        var app_code: String = ""

        fun send(sender: Requestable, callback: APIClient.Result<QrLoginData>) {
            // The Request object itself is the body, so its field names become the serialized
            // keys; renaming a field changes the payload.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(this), callback)
        }

        interface Method {
            @POST("api/v1.0/users/qr-login")
            fun send(@Body request: Request): Call<QrLoginData>
        }
    }
}
