/*
 * Requests the list of clip codes for one content item. Assigning contentId rebuilds url through
 * its setter, and send issues a GET that yields the codes as strings.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Url

class APIDownloadAbleClipCodeList {

    class Request : APIBase.Request() {
        var contentId : Int = -1
            set(value) {
                field = value
                setUrl()
            }

        var url = ""

        private fun setUrl() {
            // For example, contentId = 7 gives api/v1.0/play/contents/7/clips/codes; url is set
            // only here, so contentId must be assigned before send.
            url = "api/v1.0/play/contents/" + contentId + "/clips/codes"
        }

        internal interface Method {
            @GET
            fun send(@Url url: String?): Call<Response>
        }

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback)
        }
    }

    data class Response (
        val clips : ArrayList<String>
    )
}
