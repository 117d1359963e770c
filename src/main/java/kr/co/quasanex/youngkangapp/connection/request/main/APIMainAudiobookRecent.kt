/*
 * Loads the user's recent audiobook series for the home screen with one GET call, passed to
 * APIClient.send with showError = true and answered as a UserActivityResponse.
 */
package kr.co.quasanex.youngkangapp.connection.request.main

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

import retrofit2.Call

import retrofit2.http.GET

class APIMainAudiobookRecent {

    class Request: APIBase.Request() {
        fun send(sender: Requestable, callback: APIClient.Result<UserActivityResponse>) {
            APIClient.send(sender = sender, call = APIClient.service().create(Method::class.java).send(), callback = callback, showError = true)
        }

        interface Method {
            /**
             * The profile=home query is fixed in the path, so callers cannot change it.
             */
            @GET("/api/v1.1/play/audiobooks/recent/series?profile=home")
            fun send(): Call<UserActivityResponse>
        }
    }
}
