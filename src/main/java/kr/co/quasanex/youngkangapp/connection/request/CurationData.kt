/*
 * Holds a parsed curation listing and, in afterParse, turns its lookup maps into the ordered items
 * list. The association list decides which ids appear and in what order. Each id is resolved
 * through klass_id_map or audiobook_id_map, given a teacher from teacher_id_map or author_id_map,
 * and then picks its own cover URL. afterParse only reads the maps and associations, so it must
 * run after they are filled.
 */
package kr.co.quasanex.youngkangapp.connection.request

import okhttp3.Headers

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.AfterParseable
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo
import kr.co.quasanex.youngkangapp.connection.model.Teacher

class CurationData: AfterParseable {
    var total: Int
        private set
    val totals: Totals = Totals()

    val pagination: Pagination = Pagination()

    /**
     * Starts empty from init and is replaced wholesale by afterParse.
     */
    var items: ArrayList<CurationContentsData>

    init {
        total = 0
        items = ArrayList()
    }

    var klass_id_map: HashMap<String, CurationContentsData> = HashMap()
    var audiobook_id_map: HashMap<String, CurationContentsData> = HashMap()

    var klass_package_klass_associations: ArrayList<ItemIndex> = ArrayList()


    var audiobook_package_audiobook_associations: ArrayList<ItemIndex> = ArrayList()

    var klass_package_id_map: HashMap<String, KlassPackageIdMap> = HashMap()
    var audiobook_package_id_map: HashMap<String, AudiobookPackageIdMap> = HashMap()

    var author_id_map = HashMap<Int, Teacher>()
    var teacher_id_map = HashMap<Int, Teacher>()


    inner class KlassPackageIdMap {
        val description = ""
        val id = ""
        val title = ""
        val view_type = ""
        val image_info_list = ArrayList<ImageInfo>()
    }


    inner class AudiobookPackageIdMap {
        val description = ""
        val id = ""
        val title = ""
        val view_type = ""
        val image_info_list = ArrayList<ImageInfo>()
    }

    inner class ItemIndex {
        val audiobook_id = ""
        val klass_id = ""
        val audiobook_package_id = ""
        val klass_package_id = ""
        val copy = ""
        val id = ""
    }

    inner class AuthorIdMap {
        val id = -1
        val name = ""
    }
    inner class Cursors {
        val next = ""
        val prev = ""
    }

    inner class Totals {
        val audiobook: Int = -1
        val klass: Int = -1

    }

    inner class Pagination {
        val total: Int? = 0
        var is_loading = false
            private set
        val cursors = Cursors()
    }

    class CurationContentsData : ContentData() {

        /**
         * Sets bestUrl from cover_image_info_list according to the first letter of cid: "b" uses
         * audiobook covers, "v" uses klass covers, and a null or other cid leaves bestUrl
         * unchanged. Both branches prefer cropped covers and fall back to resized ones.
         */
        override fun afterParse(headers: Headers) {
            if (cid?.startsWith("b") == true) {
                val coverImages: List<ImageInfo> = this.cover_image_info_list.filter {
                    (it.image_type_string == Common.ImageType.audiobookCover.originName) && (it.image_source_type_string == Common.ImageSourceType.croppedCoverImage.originName)
                }

                // The fallback here happens only when no cropped audiobook cover exists at all,
                // even if the cropped cover that was found has an empty URL.
                val fail = let {
                    if (coverImages.isNotEmpty()) return@let false

                    true
                }
                val covers: List<ImageInfo> = fail.takeIf { it }?.let {
                    this.cover_image_info_list.filter {
                        (it.image_type_string == Common.ImageType.audiobookCover.originName)
                                && (it.image_source_type_string == Common.ImageSourceType.resizedCoverImage.originName)
                    }
                } ?: coverImages
                // With neither cropped nor resized covers, bestUrl keeps its previous value; the
                // klass branch below instead resets it to an empty string.
                if(covers.isEmpty())
                    return
                bestUrl = covers.firstOrNull()?.url ?: ""
            }
            if (cid?.startsWith("v") == true) {
                val coverImages: List<ImageInfo> = this.cover_image_info_list.filter {
                    (it.image_type_string == Common.ImageType.klassCover.originName) && (it.image_source_type_string == Common.ImageSourceType.croppedCoverImage.originName)
                }
                // Fall back to the resized cover when the first cropped cover has no URL
                val fail = let {
                    if (!coverImages.firstOrNull()?.url.isNullOrEmpty()) return@let false

                    true
                }
                val covers: List<ImageInfo> = fail.takeIf { it }?.let {
                    this.cover_image_info_list.filter {
                        (it.image_type_string == Common.ImageType.klassCover.originName)
                                && (it.image_source_type_string == Common.ImageSourceType.resizedCoverImage.originName)
                    }
                } ?: coverImages
                // An empty covers list yields an empty bestUrl.
                bestUrl = covers.firstOrNull()?.url ?: ""
            }
        }
    }

    /**
     * Rebuilds items in association order: each association's id is looked up, the matching
     * content gets its teacher and cover URL, and ids with no map entry are dropped. For example,
     * associations [A, B, C] with only A and C in the map give items [A, C].
     */
    override fun afterParse(map: Headers) {
        // A non-empty klass_id_map selects the klass path even if audiobook data is also present;
        // otherwise the audiobook path runs, which yields no items if that map is empty too.
        val type = if(klass_id_map.isNotEmpty()) {
            klass_package_klass_associations
        } else {
            audiobook_package_audiobook_associations
        }
        items = type.map { index ->
            if(klass_id_map.isNotEmpty()) {
                val data = klass_id_map.get(index.klass_id)
                val teacher =  teacher_id_map.get(data?.id)
                // A missing teacher leaves whatever teacher the content already had.
                teacher?.let { t ->
                    data?.teacher = t
                }
                data?.afterParse( map)
                data
            } else {
                val data = audiobook_id_map.get(index.audiobook_id)
                val teacher = author_id_map.get(data?.author_id)
                teacher?.let { t ->
                    data?.teacher = t
                }
                data?.afterParse( map)
                data
            }
        }.filterNotNullTo(ArrayList())
    }



}
