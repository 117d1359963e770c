/*
 * Uploads a profile image as a multipart POST and returns a ProfileImageResponse. The caller sets
 * file on a Request before calling send, which wraps the file in a form part and passes the call
 * to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request.profile

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.profile.model.ProfileImageResponse
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

class APIProfilesImages {
    class Request : APIBase.Request() {

        /**
         * This must be set before send. If it is still null, the part is null and Retrofit leaves
         * it out of the body.
         */
        var file: File? = null

        fun send(sender: Requestable, callback: APIClient.Result<ProfileImageResponse>) {
            // The part uses the form field name "image" and the file's own name. No media type is
            // given to asRequestBody.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url, file?.let { MultipartBody.Part.createFormData("image", it.name, file!!.asRequestBody()) }), callback)
        }

        val url: String
            get() {
                return "api/v1.1/action/profiles/images"
            }

        interface Method {
            @Multipart
            @POST
            fun send(@Url url: String,
                     @Part part: MultipartBody.Part?): Call<ProfileImageResponse>
        }
    }
}
