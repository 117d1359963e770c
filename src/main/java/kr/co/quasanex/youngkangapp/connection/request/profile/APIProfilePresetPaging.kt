/*
 * Fetches one page of presets as a PresetResponse. Request.send builds the GET through the
 * Retrofit interface Method and passes it to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.profile

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.profile.model.PresetResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class APIProfilePresetPaging {
    class Request : APIBase.Request() {
        fun send(limit: Int, order: Common.OrderType, page: Int, sender: Requestable, callback: APIClient.Result<PresetResponse>) {
            // Unlike the comment and star paging requests, no showLoading flag is passed here, so
            // every page, the first included, uses APIClient.send's default.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(limit, order, page), callback)
        }

        interface Method {
            @GET("/api/v1.1/action/profiles/presets")
            fun send(@Query("limit") limit: Int,
                     @Query("order") type: Common.OrderType,
                     @Query("page") page: Int): Call<PresetResponse>
        }
    }
}
