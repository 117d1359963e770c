/*
 * Requests the member audiobook curation list and parses the reply into
 * APIMainCurationList.CurationData, so it reuses the package and content models of the main
 * curation list.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

class APIMemberAudioBookCuration {

    class Request : APIBase.Request() {

        interface Method {
            /**
             * The leading slash makes Retrofit resolve this path from the host root instead of
             * beneath the base URL's path.
             */
            @GET("/api/v1.0/cms/main/member/audiobook-curation/list")
            fun send(
                @Query("date") timeStamp: String
            ): Call<APIMainCurationList.CurationData>
        }

        fun send(sender: Requestable, callback: APIClient.Result<APIMainCurationList.CurationData>) {
            // The date query carries the current time as epoch milliseconds in decimal, so each
            // call sends a different value.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(System.currentTimeMillis().toString()), callback)
        }
    }


}
