/*
 * Fetches promo banner image details with a GET to a fixed relative path. Request.send builds a
 * Retrofit proxy of Method from the shared APIClient service. It passes the resulting call, the
 * sender and the callback to APIClient.send, with the reply typed as Response and its nested
 * ImageInfo.
 */
package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import retrofit2.Call

import retrofit2.http.GET

class APILorsaVioPromoBanner {
    class Request : APIBase.Request() {
        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            // A new Method proxy is created on every send, and the Request keeps no state between
            // calls.
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(), callback)
        }

        interface Method {
            /**
             * The path is relative, so Retrofit resolves it against the base URL of the service
             * APIClient provides.
             */
            @GET("api/v1.5/contents/my-zzim-m-promo-banner-image-info")
            fun send(): Call<Response>?
        }

        data class Response(
            var image_info: ImageInfo
        )

        /**
         * The property names are written as the JSON keys, so renaming one changes which key it
         * matches under name-based mapping.
         */
        data class ImageInfo(
                var height: Int,
                var image_id: Int,
                var image_order_number: Int,
                var image_source_id_comp: String,
                var image_source_type: Int,
                var image_source_type_string: String,
                var image_type: Int,
                var image_type_string: String,
                var is_dark: Boolean,
                var size: Int,
                var url: String,
                var width: Int
        )
    }
}
