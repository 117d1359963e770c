/*
 * Fetches the popup list for the app from the users popup endpoint. Request builds a relative URL
 * from type and the device model, and send creates a Retrofit call from Method and hands it to
 * APIClient.send, whose Result receives the list of PopupData. Set type before send, because
 * getUrl reads it only when the call is made.
 */
package kr.co.quasanex.youngkangapp.connection.request

import java.util.ArrayList

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import app.util.AppUtil

import retrofit2.http.GET
import retrofit2.http.Url

class APIUsersPopup {
    data class PopupData(
        var action_param: String? = "",
        var action_type: String? = "",
        var cohort_id: Int? = 0,
        var id: Int? = 0,
        var img_height: Int? = 0,
        var img_width: Int? = 0,
        var img_url: String? = "",
        var title: String? = "",
        var title_meta_text: String? = ""
    )

    class Request : APIBase.Request() {
        var type: String = ""

        fun send(sender: Requestable, callback: APIClient.Result<ArrayList<PopupData>>) {
            // The path from getUrl is relative, so Retrofit resolves it against the base URL of
            // the service that APIClient.service() returns.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(getUrl()), callback)
        }

        interface Method {
            @GET
            fun send(@Url url: String): Call<ArrayList<PopupData>>
        }

        /**
         * With type "main" this gives
         * api/v1.0/users/popup?platform=android&popup_type=main&device= followed by the device
         * model. An empty type leaves popup_type with no value.
         */
        fun getUrl() : String {
            return "api/v1.0/users/popup?platform=android&popup_type=$type&device=${AppUtil.getDeviceModel()}"
        }
    }
}
