/*
 * Removes a content item from zzim with a DELETE on the id-based path, and parses the reply with
 * the list endpoint's Response type.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Url

class APILorsaVioZzimDelete {
    class Request : APIBase.Request(){
        var url: String = ""
        var showLoading = false
        /**
         * Assigning id is what fills url, so url is empty until then.
         */
        var id: Int = -1
            set(value){
                field = value
                setUrl()
            }
        fun send(sender: Requestable, callback: APIClient.Result<APILorsaVioZzim.Response>) {
            APIClient.send(
                sender,
                APIClient.service().create(Method::class.java).send(url),
                callback,
                showLoading)
        }
        // private function
        private fun setUrl() {
            url = "api/v1.0/action/zzim/$id"
        }
        // Api Method
        internal interface Method {
            /**
             * Uses the same path format as APILorsaVioZzimAdd; only the HTTP method differs, and
             * no body is sent.
             */
            @DELETE
            fun send(@Url url: String
            ): Call<APILorsaVioZzim.Response>
        }
    }

}
