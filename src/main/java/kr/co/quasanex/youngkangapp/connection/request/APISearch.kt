/*
 * Builds a content search request and turns its response into a list of display-ready items.
 * Request assembles a relative search URL from its fields each time q is assigned, and send issues
 * that URL as a GET through a Retrofit proxy handed to APIClient. SearchData receives the
 * response, where hits only reference entries held in id maps. Its afterParse resolves each hit
 * into a SearchContentsData, labels its type, attaches its teacher or author, and lets the item
 * choose its cover URL, which leaves items in hit order.
 */
package kr.co.quasanex.youngkangapp.connection.request

import app.context.AppContextHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.AfterParseable
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo
import kr.co.quasanex.youngkangapp.connection.model.Teacher
import okhttp3.Headers
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url
import java.net.URLEncoder

class APISearch {


    class Request : APIBase.Request() {

        /**
         * Passed as the last argument of APIClient.send.
         */
        var showLoading: Boolean = true

        /**
         * Page size written into the query as n.
         */
        var n : Int = 20

        var entity_classes : String = ""

        var cursor : String = ""

        var q_fields : ArrayList<String> = arrayListOf()

        var category_filter : String = ""

        /**
         * Only assigning q rebuilds url, so n, q_fields, cursor, entity_classes and
         * category_filter must be set before q; changing them afterwards has no effect until q is
         * assigned again.
         */
        var q : String = ""
            set(value) {
                field = value
                setUrl()
            }

        var url : String = ""

        interface Method {
            @GET
            fun send(
                @Url url: String
            ): Call<SearchData>
        }

        fun send(sender: Requestable, callback: APIClient.Result<SearchData>) {
            // A new proxy for Method is created on every send.
            val method = APIClient.service().create(Method::class.java)
            APIClient.send(sender, method.send(url), callback, showLoading)
        }

        private fun setUrl() {
            // q is URL-encoded; the other values are appended without encoding. For example,
            // q="cat", n=20, q_fields=[title, body] gives
            // "api/v1.6/contents/search?q=cat&n=20&q_fields=title&q_fields=body".
            var base = "api/v1.6/contents/search?q=" + URLEncoder.encode(q, "UTF-8") + "&n=" + n
            if (q_fields.size > 0) {
                for (s in q_fields) {
                    base += "&q_fields=$s"
                }
            }
            // An empty string counts as unset, so that parameter is left out of the query
            // entirely.
            if (cursor != "") base += "&cursor=$cursor"
            if (entity_classes != "") base += "&entity_classes=$entity_classes"
            if (category_filter != "") base += "&category_filter=$category_filter"
            url = base
        }

    }

    /**
     * Parsed search response; afterParse must run before items holds anything.
     */
    class SearchData : AfterParseable {
        var pagination : PaginationData? = null

        val totals = Totals()

        var total : Int = 0

        /**
         * Keyed by hit id; used for hits whose entity_class is "audiobook" or "webnovel".
         */
        var audiobook_id_map : HashMap<String, SearchContentsData> = hashMapOf()

        /**
         * Keyed by hit id; used for every other hit.
         */
        var klass_id_map : HashMap<String, SearchContentsData> = hashMapOf()

        var audiobook_package_audiobook_associations : ArrayList<ItemIndex> = arrayListOf()

        var audiobook_package_id_map : HashMap<String, AudiobookPackageIdMap> = hashMapOf()

        /**
         * The order of hits sets the order of items.
         */
        var hits : ArrayList<ItemIndex> = arrayListOf()

        var klass_package_klass_associations : ArrayList<ItemIndex> = arrayListOf()

        var klass_package_id_map : HashMap<String, KlassPackageIdMap> = hashMapOf()

        /**
         * Looked up by an audiobook's author_id.
         */
        var author_id_map : HashMap<Int, Teacher> = hashMapOf()

        /**
         * Looked up by a class's teacher_id.
         */
        var teacher_id_map : HashMap<Int, Teacher> = hashMapOf()

        var items : ArrayList<SearchContentsData> = arrayListOf()

        /**
         * Maps each hit to its SearchContentsData, then drops hits whose id had no entry in the
         * matching map.
         */
        override fun afterParse(map: Headers) {
            val list = hits.mapIndexed { index, _ ->
                // Hits that are neither audiobooks nor web novels are classes
                if (hits[index].entity_class != "audiobook" && hits[index].entity_class != "webnovel") {
                    // Null when the id is missing from klass_id_map; the null is removed at the
                    // end.
                    val data = klass_id_map[hits[index].id]
                    data?.content_type = "클래스"
                    // When there is no match, teacher keeps whatever value it already had.
                    val teacher = teacher_id_map[data?.teacher_id]
                    if (teacher != null && data != null) {
                        data.teacher = teacher
                    }
                    // Must run after content_type is set, because the item's own afterParse checks
                    // for "클래스" to choose class cover images.
                    data?.afterParse(map)
                    data
                } else {
                    val data = audiobook_id_map[hits[index].id]
                    if (data != null) {
                        // The label comes from main_category, not from the hit's entity_class; a
                        // WEBNOVEL item gets the WEBNOVEL parameter name and anything else gets
                        // the DEFAULT one.
                        data.content_type = if (data.main_category == Common.MainType.WEBNOVEL) {
                            Common.MainType.WEBNOVEL.getParamName(AppContextHolder.getContext())
                        } else {
                            Common.MainType.DEFAULT.getParamName(AppContextHolder.getContext())
                        }
                    }
                    val teacher = author_id_map[data?.author_id]
                    if (teacher != null && data != null) {
                        data.teacher = teacher
                    }
                    data?.afterParse(map)
                    data
                }
            }
            items = list as ArrayList<SearchContentsData>
            // Removes the nulls left by hits whose id was not found in the maps.
            items = list.filter { it != null } as ArrayList<SearchContentsData>
        }

        /**
         * Per-type result counts; the setters are private, so other code can only read them.
         */
        inner class Totals {
            var audiobook : Int = 0// 오디오북
                private set
            var klass : Int = 0// 클래스
                private set
            var webnovel : Int = 0// 웹소설
                private set
        }

        inner class AudiobookPackageIdMap {
            val description : String = ""
            val id : String = ""
            val image_info_list : ArrayList<ImageInfo> = arrayListOf()
            val title : String = ""
            val view_type : String = ""
        }

        inner class AuthorIdMap {
            val id : Int = -1
            val name : String = ""
        }

        open class Cursors {
            val next : String = ""
            val prev : String = ""
        }

        /**
         * Points a hit at an entry: entity_class picks the map and id is its key.
         */
        inner class ItemIndex {
            val entity_class : String = ""
            val entity_id : String = ""
            val id : String = ""
        }

        inner class KlassPackageIdMap {
            val description : String = ""
            val id : String = ""
            val image_info_list : ArrayList<ImageInfo> = arrayListOf()
            val title : String = ""
            val view_type : String = ""
        }

        class SearchContentsData : ContentData() {

            /**
             * Chooses bestUrl from cover_image_info_list according to whether the item is a class
             * or an audiobook.
             */
            override fun afterParse(headers: Headers) {
                val url =
                    (this.cid?.startsWith("v") == true || this.content_type == "클래스").run {
                        if (this) {
                            this@SearchContentsData.cover_image_info_list.filter {
                                it.image_type_string == Common.ImageType.klassCoverAlt.originName && it.image_source_type_string ==  Common.ImageSourceType.croppedCoverImage.originName
                            }.run {
                                firstOrNull()
                            }?.url.let { coverUrl ->
                                if (coverUrl.isNullOrEmpty()) {
                                    this@SearchContentsData.cover_image_info_list.filter {
                                        it.image_type_string == Common.ImageType.klassCoverAlt.originName && it.image_source_type_string ==  Common.ImageSourceType.resizedCoverImage.originName
                                    }.run {
                                        firstOrNull()
                                    }?.url ?: ""
                                } else {
                                    coverUrl
                                }
                            }
                        } else {
                            // For audiobooks the cropped audiobook cover is tried first, then the
                            // cropped thumbnail.
                            this@SearchContentsData.cover_image_info_list.filter {
                                it.image_type_string == Common.ImageType.audiobookCover.originName && it.image_source_type_string == Common.ImageSourceType.croppedCoverImage.originName
                            }.let {
                                // An empty match list becomes null so that the following ?:
                                // fallback runs.
                                if (it.isEmpty()) null else it
                            }.run {
                                this ?: this@SearchContentsData.cover_image_info_list.filter {
                                    it.image_type_string == Common.ImageType.audiobookCover.originName && it.image_source_type_string == Common.ImageSourceType.croppedThumbnailImage.originName
                                }.let {
                                    if (it.isEmpty()) null else it
                                }
                            }.run {
                                this ?: this@SearchContentsData.cover_image_info_list.filter {
                                    it.image_type_string == Common.ImageType.audiobookCover.originName && it.image_source_type_string == Common.ImageSourceType.croppedThumbnailImage.originName
                                }.let {
                                    if (it.isEmpty()) null else it
                                }
                            }.run { this?.firstOrNull() }?.url ?: ""
                        }
                    }
                // bestUrl is "" when no image matches.
                bestUrl = url
            }
        }
    }

}
