/*
 * Sends a PresetRequest as the body of a PUT to the presets path, the same path that the preset
 * paging request reads with GET. The reply is typed as a plain String. Request.send builds the
 * call through Method and hands it to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.profile

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.profile.model.PresetRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT

class APIProfilePresetUpload {
    class Request : APIBase.Request() {
        fun send(presetRequest: PresetRequest, sender: Requestable, callback: APIClient.Result<String>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(presetRequest), callback)
        }

        interface Method {
            @PUT("/api/v1.1/action/profiles/presets")
            fun send(@Body presetRequest: PresetRequest): Call<String>
        }
    }
}
