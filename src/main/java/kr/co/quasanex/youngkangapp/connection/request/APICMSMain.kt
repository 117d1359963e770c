/*
 * Loads the hot and new content lists for one content type and chooses an image URL for each item.
 * Request keeps url in step with type, hotCount and newCount through their setters, and send
 * passes that url to a Retrofit @Url method via APIClient.send. After parsing,
 * HotAndNewData.afterParse walks both lists and calls each item's afterParse, which sets bestUrl
 * by cid prefix, type and the available images.
 */
package kr.co.quasanex.youngkangapp.connection.request

import okhttp3.Headers

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.AfterParseable
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo

import retrofit2.Call

import retrofit2.http.GET

class APICMSMain {

    class Request : APIBase.Request() {
        /**
         * Each of these three setters rebuilds url from all three values; for example, setting
         * hotCount to 5 with the defaults gives
         * "api/v1.0/cms/main/audiobook?hot_count=5&new_count=0".
         */
        var type = "audiobook"
            set(type) {
                field = type
                url = "api/v1.0/cms/main/$type?hot_count=$hotCount&new_count=$newCount"
            }

        var hotCount = 0
            set(hotCount) {
                field = hotCount
                url = "api/v1.0/cms/main/$type?hot_count=$hotCount&new_count=$newCount"
            }

        var newCount = 0
            set(newCount) {
                field = newCount
                url = "api/v1.0/cms/main/$type?hot_count=$hotCount&new_count=$newCount"
            }

        /**
         * url stays empty until one of the three setters has run.
         */
        var url = ""

        /**
         * Sends and hands a successful answer to [onSuccess]; on a failure the client shows its
         * message.
         */
        fun send(sender: Requestable, onSuccess: (HotAndNewData) -> Unit) {
            send(sender, object : APIClient.Result<HotAndNewData> {
                override fun onSuccess(code: Int, data: HotAndNewData?) {
                    // A success with a null body calls nothing.
                    data?.let(onSuccess)
                }

                override fun onFailure(code: Int, message: String): Boolean = false
            })
        }

        fun send(sender: Requestable, callback: APIClient.Result<HotAndNewData>) {
            val call: Call<HotAndNewData> =
                APIClient.service().create(Method::class.java).send(url)
            APIClient.send(
                sender,
                call,
                callback)
        }

        interface Method {
            @GET
            fun send(@retrofit2.http.Url url: String?): Call<HotAndNewData>
        }
    }

    class HotAndNewData : AfterParseable {
        var hot: ArrayList<ContentHotData> = ArrayList<ContentHotData>()

        var new: ArrayList<ContentNewData> = ArrayList<ContentNewData>()

        var has_next_hot: Boolean = false

        var has_next_new: Boolean = false

        /**
         * Delegates to every item in both lists; empty lists do nothing.
         */
        override fun afterParse(headers: Headers) {
            for (hot in hot) {
                hot.afterParse(headers)
            }
            for (content in new) {
                content.afterParse(headers)
            }
        }
    }

    class ContentNewData : ContentData() {
        override fun afterParse(headers: Headers) {
            // && binds tighter than ||, so this means a non-empty audiobook_type or a "cover"
            // image; with audiobook_type "x" and no cover, bestUrl becomes "".
            if (audiobook_type != null && ((audiobook_type?.length ?: 0) > 0) || images["cover"] != null) {
                bestUrl = images["cover"] as String? ?: ""
            } else if (cid != null && cid!!.startsWith("v", ignoreCase = false) || type != null && type!!.contains("video", ignoreCase = false)) {
                bestUrl = images["wide"] as String? ?: ""
            } else {
                // Any other item uses ContentData's own URL choice.
                super.afterParse(headers)
            }
        }
    }

    class ContentHotData : ContentData() {
        override fun afterParse(headers: Headers) {
            // Prefer the cropped cover image, falling back to the resized one
            if (cid != null && cid!!.startsWith("b", ignoreCase = false)) {
                // Takes the URL of the first cropped audiobookCover entry.
                var cover = (cover_image_info_list.filter { info: ImageInfo ->
                    info.image_type_string == Common.ImageType.audiobookCover.originName && info.image_source_type_string == Common.ImageSourceType.croppedCoverImage.originName
                }).firstOrNull()?.url
                // A missing or empty URL falls back to the resized cover, and then to "" if that
                // is also absent.
                if (cover == null || cover.length == 0) {
                    cover = (cover_image_info_list.filter { info: ImageInfo ->
                        info.image_type_string == Common.ImageType.audiobookCover.originName && info.image_source_type_string == Common.ImageSourceType.resizedCoverImage.originName
                    }).firstOrNull()?.url ?: ""
                }
                bestUrl = cover
            }
            // This is a separate if, not else-if, but a cid cannot start with both "b" and "v";
            // for any other cid, bestUrl is left unchanged, since super.afterParse is never
            // called.
            if (cid != null && cid!!.startsWith("v", ignoreCase = false)) {
                // Tries the cropped klassCoverAlt first, then the resized klassCover, which is a
                // different image type.
                var cover = (cover_image_info_list.filter { info: ImageInfo ->
                    info.image_type_string == Common.ImageType.klassCoverAlt.originName && info.image_source_type_string == Common.ImageSourceType.croppedCoverImage.originName
                }).firstOrNull()?.url
                if (cover == null || cover.length == 0) {
                    cover = (cover_image_info_list.filter { info: ImageInfo ->
                        info.image_type_string == Common.ImageType.klassCover.originName && info.image_source_type_string == Common.ImageSourceType.resizedCoverImage.originName
                    }).firstOrNull()?.url ?: ""
                }
                bestUrl = cover
            }
        }
    }
}
