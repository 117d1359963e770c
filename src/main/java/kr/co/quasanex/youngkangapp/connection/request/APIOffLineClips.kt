/*
 * Posts a list of clip codes to the play-contents clips endpoint through Retrofit and models the
 * JSON reply as contents, each holding its clips with playback details. Request.send creates a
 * Method proxy from APIClient.service(), builds the call from the fixed relative url and the body,
 * and passes it with the sender and callback to APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

class APIOffLineClips {
    class Request : APIBase.Request() {
        /**
         * Relative path, so Retrofit resolves it against the base URL of the instance that
         * APIClient.service() returns.
         */
        val url = "api/v1.0/play/contents/clips"
        interface Method {
            // The endpoint path is passed in at call time as a relative URL
            @POST
            fun send(@Url url:String, @Body body: OffLineClipBody): Call<Response>
        }
        fun send(sender: Requestable, body: OffLineClipBody, callback: APIClient.Result<Response>) {
            // A new Method proxy is created on every send; nothing is cached here.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url, body) , callback)
        }
    }

    /**
     * Property names are snake_case so they match the JSON keys without any name annotations.
     */
    data class OffLineClipBody(
        val clip_code_list: List<String> = listOf()
    )

    data class Response(
        val content_list:List<OffLineContentResponse>? = listOf()
    )

    /**
     * age_limit_type_id, purchase, permission and is_free have no defaults, so Kotlin code
     * constructing this class must pass them.
     */
    data class OffLineContentResponse(
        val id: Long = 0,
        val code: String? = "",
        val cover_image_info_list: List<ImageInfo>? = listOf(),
        val age_limit_check_result: String? = "",
        val age_limit_type_id: Int?,
        val age_limit_type_translated: String? = "",
        val title: String? = "",
        val purchase: PurchaseDate?,
        val close_at: String? = "",
        val closed: Boolean? = false,
        val content_type: String? = "",
        val author: String? = "",

        val clip_list:List<OffLineClipResponse>? = listOf(),
        val permission: PermissionData?,
        val is_free: Boolean?,
    )

    /**
     * Duration, last play time and file size default to -1 when built in Kotlin; drm_token is
     * non-null and has no default.
     */
    data class OffLineClipResponse(
        val id: Long? = 0,
        val clip_code: String? = "",
        val drm_token: DRMTokenInfo,
        val play_start_position: Long?,
        val total_play_duration_in_sec: Long? = -1,
        val total_play_duration_datetime: String? = "",
        val last_play_time_utc: Long? = -1,
        val file_size: Long? = -1,
        val title: String? = "",
        val media_urls: MediaUrlData? = null
    )

}
