/*
 * Fetches one page of a content's clip list and describes the clips that come back. Assigning
 * content_id or any of the three clip id properties rebuilds url from content_id. content_id must
 * therefore be set before send, or the path carries the default -1. send creates the Retrofit
 * service from Method on each call and passes the order name and clip ids as query values. It
 * hands the call, callback and showLoading flag to APIClient.send, and Response wraps the returned
 * clips with their pagination and selected order.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.player.download.neo.DownloadState

import java.util.ArrayList

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.Pagination

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

class APIContentsClip {
    class Request: APIBase.Request() {
        var url = ""
        var contentType = Common.ContentType.audiobook
        /**
         * url stays empty until this or a clip id is assigned; setting 42 makes url
         * "api/v1.1/play/contents/42/clips".
         */
        var content_id = -1
            set(value) {
                field = value
                setUrl()
            }
        /**
         * The three clip ids go out as the center, prev and next query values, and Retrofit still
         * sends empty strings as empty parameters.
         */
        var center_clip_id = ""
            set(value) { field = value; setUrl() }
        var prev_clip_id = ""
            set(value) { field = value; setUrl() }
        var next_clip_id = ""
            set(value) { field = value; setUrl() }
        /**
         * Sent as its enum constant name in the order query, for example "older".
         */
        var order = Common.OrderType.older
        var showLoading = false

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            val service = APIClient.service().create(Method::class.java)

            APIClient.send(
                sender = sender,
                call = service.send(
                    url, order.name, center_clip_id,
                    prev_clip_id, next_clip_id
                ),
                callback = callback,
                showLoading = showLoading
            )
        }

        // Rebuilds the request path whenever the content or clip ids change
        private fun setUrl() {
            url = "api/v1.1/play/contents/$content_id/clips"
        }

        interface Method {
            @GET
            fun send(

                @Url url: String,

                @Query("order") order_desc: String,

                @Query("center") center_clip_id: String,

                @Query("prev") prev_clip_id: String,

                @Query("next") next_clip_id: String,

                ): Call<Response>
        }
    }

    data class Response(
        val selected_order: String?,
        val pagination: Pagination?,
        val clips: ArrayList<Clip>?
    )

    /**
     * Every field except downloadStatus is nullable with a default, and downloadStatus starts as
     * COMPLETE.
     */
    class Clip {
        var clipData : PlayClipData? = null
        var clip_id: Long? = 0
        var clip_code: String? = ""
        var depth: Int? = 0
        var cover_image_url: String? = ""
        var title: String? = ""
        var open_date: String? = ""
        var free_time_open_at: String? = ""
        var free_time_close_at: String? = ""
        var play_time: Int? = 0
        var play_volume: Int? = 0
        var user_play_percent: Float? = 0.0f
        var is_up: Boolean? = false
        var comment_count: Int? = 0
        var is_preview: Boolean? = false
        var preview_open_timer: Int? = -1
        var status: Common.ClipStatusType? = Common.ClipStatusType.LOCK
        var d_day: String? = ""
        var download_percent: Int? = 0
        var downloadStatus : DownloadState = DownloadState.COMPLETE
        /** The section a clip is listed under; the app-layer detail groups clips by it, dropping those without one. */
        var label: String? = null
        /** Orders the clips before they are grouped by [label]. */
        var time: Long? = null
        /** Orders the clips within one [label]. */
        var start: Long? = null
    }
}
