/*
 * Posts a list of clip codes and receives an AlignData for each returned clip, with its align
 * value, id and code. send passes the Request object itself as the body, so its fields define what
 * is posted.
 */
package kr.co.quasanex.youngkangapp.connection.request

import java.util.ArrayList

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class APIContentsClipAligns {
    class Request: APIBase.Request() {
        var url = "api/v1.0/play/contents/clip_aligns"

        var clip_code_list: List<String> = emptyList()

        fun send(sender: Requestable, callback: APIClient.Result<ArrayList<AlignData>>) {
            val service = APIClient.service().create(Method::class.java)
            APIClient.send(sender, service.send(url,this), callback)
        }

        interface Method {
            @POST
            fun send(
                @Url url: String,
                @Body request: Request
            ): Call<ArrayList<AlignData>>
        }
    }

    /**
     * Declared as vals with fixed defaults, so no code here can change them after construction.
     */
    class AlignData {
        val align: Int = 0
        val id: Int = 0
        val clip_code: String = ""
    }
}
