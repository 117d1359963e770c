/*
 * Builds a GET request for one content item's detail and models the parsed reply. Request builds
 * its relative URL from contentType, id and refererType whenever id is assigned, and send hands
 * that URL to a Retrofit interface through APIClient. DetailData is the response body; after
 * parsing, afterParse picks a best cover image and, by the content kind read from cid or type,
 * narrows the detail images. The nested data classes mirror nested JSON objects, and ContentRank
 * turns rank codes into localized titles. Set contentType and refererType before id, because
 * assigning id reads both.
 */
package kr.co.quasanex.youngkangapp.connection.request

import okhttp3.Headers
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url
import android.content.Context

class APIDetailContent{

    class Request() : APIBase.Request() {

        lateinit var contentType : Common.ContentType
        /**
         * The setter calls setUrl. If contentType has not been set yet, that call throws because
         * the property is lateinit. A refererType set after id never reaches url.
         */
        var id : Int = -1
            set(value) {
                field = value
                setUrl()
            }

        var showLoading: Boolean = false
        var refererType: String = ""

        /**
         * Stays empty until id is assigned, and send uses whatever it holds at call time.
         */
        var url: String = ""

        interface Method {
            @GET
            fun send(@Url url: String): Call<DetailData>
        }

        /**
         * Creates the service proxy on every call and passes the Call and the showLoading flag to
         * APIClient.send, which delivers the result to callback.
         */
        fun send(sender: Requestable, callback: APIClient.Result<DetailData>) {
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(url), callback, showLoading)
        }

        /**
         * For example, contentType eBook, id 42 and refererType "home" give
         * "api/v1.0/contents/ebook/42?referer=home". Audiobook and webNovel share one endpoint.
         */
        private fun setUrl() {
            var url =
                when(contentType) {
                    Common.ContentType.klass -> "api/v1.8/contents/video-courses/$id"
                    Common.ContentType.eBook -> "api/v1.0/contents/ebook/$id"
                    Common.ContentType.audiobook, Common.ContentType.webNovel -> "api/v1.3/contents/audiobooks/$id"
                }

            // An empty refererType leaves the URL without a query string.
            if( refererType.isNotEmpty() ) {
                url += "?referer=$refererType"
            }

            this.url = url
        }
    }

    class DetailData : ContentData() {
        var age_limit_type_id : Int? = null
        var age_limit_type_translated : String? = ""
        var audiobook_sale : Float = 0f
        var banner_color : String = ""
        var categories: MutableList<Category> = mutableListOf()
        var content_providers: ArrayList<ContentProvider> = arrayListOf()
        var cover_image_id: String = ""
        var d_day: String = ""
        var d_day_text: String = ""
        var description: String = ""
        var open_date: String = ""
        var is_exclusive: Boolean = false
        var is_exculsive: Boolean = false

        /**
         * Null when the reply carries no ranks.
         */
        var ranks: MutableList<ContentRank>? = null

        var open_at : String? = ""
        var pay_key_ios: String = ""
        var pay_money_ios: String = ""
        var payment_type: String = ""
        var format_translated : String = ""
        var recently_played_id: Int = -1

        // 비디오 관련
        var star_set: HashMap<String, Int> = HashMap()

        // 이북 관련 정보
        var orig_price : Int = 0
        var sale_price : Int = 0
        var sale_rate : Int = 0

        //eBook 관련 ( New )
        var is_promotion : Boolean = false
        var billing_type : Int = 0
        var pay_money : Int = 0
        var publisher : Publisher? = null

        // 종이책 캠페인 관련
        var is_earlybird: Boolean = false
        var paper_book_published_at: Long = 0L
        var paperbook_url: String? = null
            /**
             * The setter is private, so code outside DetailData can read the value but not change
             * it.
             */
            private set
        var is_delivery: Boolean = false

        // Klass Class
        var total_clip_count: Int = 0
            private set
        var producer : ContentProvider? = null
            private set
        var is_serial: Boolean = false

        var voice_actors: ArrayList<VoiceActor> = arrayListOf()

        // 이미지 관련
        var detail_image_info_list: ArrayList<ImageInfo> = arrayListOf()
        /**
         * afterParse replaces this list for audiobook, ebook and video content. For any other
         * content it keeps its current value.
         */
        var detailImageList :  ArrayList<ImageInfo> = arrayListOf()
        var origin_price : Int = 0

        var croppedCoverImageUrl : String = ""

        var youtube_urls : List<String> = listOf()

        /**
         * Passes the source types to getBestImage in this order: resized large cover, original,
         * resized cover, cropped cover. Stores the chosen image, with an empty URL when none is
         * found. The remaining steps depend on the content kind.
         */
        override fun afterParse(headers: Headers) {
            val imageSourceTypeList = listOf(Common.ImageSourceType.resizedLargeCoverImage.originName ,
                                            Common.ImageSourceType.originalImage.originName,
                                            Common.ImageSourceType.resizedCoverImage.originName,
                                            Common.ImageSourceType.croppedCoverImage.originName )
            val image = getBestImage( cover_image_info_list, imageSourceTypeList )
            bestUrl = image?.url ?: ""
            bestImageInfo = image

            // Returns before any filtering and leaves detailImageList unchanged.
            if( detail_image_info_list == null ) return
            // The branches are tested in order. A cid starting with "b" therefore wins even if
            // type names another kind. Each branch keeps only cropped background images of the
            // matching detail type.
            if( cid?.startsWith( "b" ) == true || type?.contains( "audiobook" ) == true ) {
                detailImageList =
                        detail_image_info_list.filter { it.image_type_string == Common.ImageType.audiobookDetail.originName && it.image_source_type_string == Common.ImageSourceType.croppedBackgroundImage.originName } as ArrayList<ImageInfo>
            } else if( cid?.startsWith( "e" ) == true || type?.contains( "ebook" ) == true ) {
                // Ebooks filter on the audiobookDetail image type, the same as audiobooks.
                detailImageList =
                        detail_image_info_list.filter { it.image_type_string == Common.ImageType.audiobookDetail.originName && it.image_source_type_string == Common.ImageSourceType.croppedBackgroundImage.originName } as ArrayList<ImageInfo>
            } else if( cid?.startsWith( "v" ) == true || type?.contains( "video" ) == true ) {
                // Video content filters on klassDetail instead.
                detailImageList =
                        detail_image_info_list.filter { it.image_type_string == Common.ImageType.klassDetail.originName && it.image_source_type_string == Common.ImageSourceType.croppedBackgroundImage.originName }  as ArrayList<ImageInfo>
            } else {
                // other content keeps its detail images and only takes the best URL from the cropped cover images
                val coverImageList = cover_image_info_list.filter { ((it.image_type_string == Common.ImageType.audiobookDetail.originName
                                                                && (it.image_source_type_string == Common.ImageSourceType.croppedCoverImage.originName
                                                                || it.image_source_type_string == Common.ImageSourceType.croppedThumbnailImage.originName
                                                                    )) ||
                                                                (it.image_type_string == Common.ImageType.klassDetail.originName
                                                                && (it.image_source_type_string == Common.ImageSourceType.croppedCoverImage.originName))
                )}

                // Overwrites the URL chosen by getBestImage with the first matching cropped cover
                // or thumbnail, or an empty string. bestImageInfo still holds the earlier pick.
                bestUrl = coverImageList.firstOrNull()?.url ?: ""
            }

        }

        val download_all_status: Common.ButtonType = Common.ButtonType.NONE
        val play_all_status: Common.ButtonType = Common.ButtonType.NONE

        val is_custom_drm: Boolean = true
        val direction_rtl:Boolean? = false


    }


    data class Category (
        var code: String,
        var id: String,
        var is_series: Boolean,
        var name: String,
        var type: String)

    data class ContentProvider (
        var code: String,
        var id: Int,
        var is_available: Boolean,
        var name: String)

    data class VoiceActor (
        var code: String,
        var description: String,
        var gender: String,
        var id: String,
        var is_blocked: Boolean,
        var is_deleted: Boolean,
        var more_info: String,
        var name: String
    )


    data class Publisher(
        var code : String,
        var id : String,
        var name: String )



    data class Meta (
        var cid: String,
        var comment_count: Int,
        var id : Int,
        var like_count : Float,
        var play_count : String,
        var score: HashMap<String, Int>,
        var star_average : Float,
        var view_count : Int,
        var zzim_count : Int
    )

    data class ImgSet (
        var detail : String,
        var list : String,
        var main : String)


    data class Badge (
        var color: String,
        var id: String,
        var order : Int,
        var title : String)

    data class CoverImageInfo (
        var height: Int,
        var image_id: String,
        var image_order_number: Int,
        var source_id_comp: String,
        var image_source_type: Int,
        var image_source_type_string: String,
        var image_type: Int,
        var image_type_string: String,
        var is_dark: Boolean,
        var size: Int,
        var url: String,
        var width: Int
    )

    /**
     * Every field is nullable and defaults to null, so a rank can be built even when keys are
     * missing.
     */
    data class ContentRank(
        val type : String? = null,

        val code : String? = null,
        val id : Int? = null,


        val title: String? = null,
        val ranking: Int? = null

    ){

        companion object{

            /**
             * Compared against type, not code.
             */
            const val TYPE_ALL = "all"
        }

        // Known uppercase codes map to string resources. For example, "EBOOK" returns
        // server_content_book. A null or unknown code falls back to title, and then to an empty
        // string.
        fun getDisplayTitle( context : Context):String{

            when( code){
                "ALL" -> return context.getString(R.string.server_content_all)
                "KLASS" -> return context.getString(R.string.server_content_klass)
                "EBOOK" -> return context.getString(R.string.server_content_book)
                "AUDIOBOOK" -> return context.getString(R.string.server_content_audiobook)
                "WEBNOVEL" -> return context.getString(R.string.server_content_webnovel)

            }

            return title ?: ""

        }

        fun isOverall():Boolean{

            // Case-sensitive, so only the lowercase "all" counts. getDisplayTitle, by contrast,
            // matches the uppercase "ALL" in code.
            return type == TYPE_ALL
        }

    }

}
