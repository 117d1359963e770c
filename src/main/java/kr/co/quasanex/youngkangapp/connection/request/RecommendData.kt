/*
 * Holds a parsed recommendation response and turns its ordered item_list of id references into
 * content objects by looking each id up in one id map and attaching the matching teacher from
 * teacher_id_map. afterParse runs that lookup, lets each content pick its cover image, and stores
 * the result, while the items getter repeats the lookup on every read. Only one map is used per
 * response: classes if klass_id_map has entries, else audiobooks, else ebooks.
 */
package kr.co.quasanex.youngkangapp.connection.request

import okhttp3.Headers
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.AfterParseable
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.Teacher

class RecommendData : AfterParseable {
    private var itemsField: ArrayList<RecommendContentsData> = arrayListOf()
    /**
     * Each read rebuilds the list from item_list and the maps, so it reflects their current
     * contents rather than the value last set.
     */
    var items: ArrayList<RecommendContentsData>
        get() {

            // The id string must parse as an Int, because toInt throws on anything else, so an id
            // of "abc" fails the whole read.
            var conteitem = item_list.map {
                if (this.klass_id_map.isNotEmpty()) {
                    // A missing class entry still yields an empty item
                    klass_id_map[it.id.toInt()]?.run {
                        // Class entries look up their teacher by the content's own id, while the
                        // audiobook and ebook branches use author_id; with no match, teacher is
                        // left unchanged.
                        teacher_id_map[this.id]?.let { teacher ->
                            teacher
                        }.also { foundTeacher ->
                            foundTeacher?.let {
                                this.teacher = it
                            }

                        }
                        this
                    } ?: RecommendContentsData()
                } else if (this.audiobook_id_map.isNotEmpty()) {
                    // An id missing from the audiobook or ebook map gives null, which the filter
                    // drops, so three ids with one unknown yield two items.
                    audiobook_id_map[it.id.toInt()]?.run {
                        teacher_id_map[this.author_id]?.let { teacher ->
                            teacher
                        }.also { foundTeacher ->
                            foundTeacher?.let {
                                this.teacher = it
                            }
                        }
                        this
                    }
                } else {
                    ebook_id_map[it.id.toInt()]?.run {
                        teacher_id_map[this.author_id]?.let { teacher ->
                            teacher
                        }.also { foundTeacher ->
                            foundTeacher?.let {
                                this.teacher = it
                            }
                        }
                        this
                    }
                }


            }.filter { it != null } as ArrayList<RecommendContentsData>
            return conteitem
        }
        set(value) {
            itemsField = value

        }
    val total: Int = 0
    var params: Param? = Param()
    val recommendation_title = ""
    val recommendation_id = ""
    val totals = Totals()
    /**
     * The order of this list sets the order of items.
     */
    var item_list = arrayListOf<itemIndex>()
    val pagination = Pagination()
    var klass_id_map = hashMapOf<Int, RecommendContentsData>()
    val ebook_id_map = hashMapOf<Int, RecommendContentsData>()
    var audiobook_id_map = hashMapOf<Int, RecommendContentsData>()
    var teacher_id_map = hashMapOf<Int, Teacher>()
    var author_id_map = hashMapOf<Int, Teacher>()
 /**
  * With an empty item_list nothing runs, and items stays whatever the getter derives, which is an
  * empty list.
  */
 override fun afterParse(map:Headers) {
     if (item_list.isNotEmpty()) {
         var conteitem = item_list.map {
             if (this.klass_id_map.isNotEmpty()) {
                 klass_id_map[it.id.toInt()]?.run {
                     teacher_id_map[this.id]?.let { teacher ->
                         teacher
                     }.also { foundTeacher ->
                         foundTeacher?.let {
                             this.teacher = it
                         }

                     }
                     this.afterParse(map)
                     this
                 } ?: RecommendContentsData()
             } else if (this.audiobook_id_map.isNotEmpty()) {
                 audiobook_id_map[it.id.toInt()]?.run {
                     teacher_id_map[this.author_id]?.let { teacher ->
                         teacher
                     }.also { foundTeacher ->
                         foundTeacher?.let {
                             this.teacher = it
                         }
                     }
                     this.afterParse(map)
                     this
                 }
             } else {
                 ebook_id_map[it.id.toInt()]?.run {
                     teacher_id_map[this.author_id]?.let { teacher ->
                         teacher
                     }.also { foundTeacher ->
                         foundTeacher?.let {
                             this.teacher = it
                         }
                     }
                     this.afterParse(map)
                     this
                 }
             }


         }.filter { it != null } as ArrayList<RecommendContentsData>
         items = conteitem
          // Reading items reruns the getter's lookup, so afterParse runs a second time on the same
          // map entries; it recomputes bestUrl and bestImageInfo from unchanged inputs, so the
          // outcome is the same.
          for (i in items) {
              i.afterParse(map)
          }
     }
 }
    class RecommendContentsData : ContentData() {
        /**
         * Chooses bestUrl and bestImageInfo by cid prefix: "b" or "e" use audiobookCover images,
         * "v" uses klassCoverAlt, and any other or null cid leaves both untouched.
         */
        override fun afterParse(headers: Headers) {
            if(cid?.startsWith("b") == true || cid?.startsWith("e") == true){
                var image_info = cover_image_info_list.filter { it.image_type_string == Common.ImageType.audiobookCover.originName && it.image_source_type_string == Common.ImageSourceType.croppedCoverImage.originName }.firstOrNull()
                // A cropped cover with a null or empty url, or none at all, falls back to the
                // first resized cover of the same type; if that is missing too, bestUrl becomes an
                // empty string and bestImageInfo null. For cid "e7" with only a resized
                // audiobookCover entry, that entry's url is used.
                val origin = if(image_info?.url.isNullOrEmpty())
                    cover_image_info_list.filter { it.image_type_string == Common.ImageType.audiobookCover.originName && it.image_source_type_string == Common.ImageSourceType.resizedCoverImage.originName }.firstOrNull()
                else image_info
                bestUrl = origin?.url ?: ""
                bestImageInfo = origin
            }
            if(cid?.startsWith("v") == true){
                var image_info = cover_image_info_list.filter { it.image_type_string == Common.ImageType.klassCoverAlt.originName && it.image_source_type_string == Common.ImageSourceType.croppedCoverImage.originName }.firstOrNull()
                val origin = if(image_info?.url.isNullOrEmpty())
                    cover_image_info_list.filter { it.image_type_string == Common.ImageType.klassCoverAlt.originName && it.image_source_type_string == Common.ImageSourceType.resizedCoverImage.originName }.firstOrNull()
                else image_info
                bestUrl = origin?.url ?: ""
                bestImageInfo = origin
            }
        }
    }
    inner class Param {
        var recom_item_types = arrayListOf<String>()
        var ref_item_id = ""
        var ref_item_type = ""
        var user_id = ""
    }
    inner class Totals{
        val audiobook = 0
        val klass = 0

    }
    inner class Pagination{
        val total = 0
        val is_loading:Boolean = false
        val cursors = Cursors()

    }
    inner class Cursors{
        val next = ""
        val prev = ""
    }
    /**
     * Index entry for one recommended item; its id is parsed to Int to key the id maps.
     */
    inner class itemIndex{
        val id = ""
        val type = ""
    }
}
