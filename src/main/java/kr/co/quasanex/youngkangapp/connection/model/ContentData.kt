/*
 * Holds one content item filled in by parsing, plus values derived from its fields. The parse hook
 * afterParse(headers) runs afterParse(). That method searches cover_image_info_list for the
 * preferred cover image and stores it in bestImageInfo and its url in bestUrl. Computed getters
 * turn con_class, service_type, content_type and ebook_resource_type into enums or display labels.
 * titleWithImage builds the title as a Spannable that carries a leading badge icon when the item
 * is new.
 */
package kr.co.quasanex.youngkangapp.connection.model

import okhttp3.Headers

import androidx.core.content.ContextCompat

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan

import app.util.AppUtil

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.AfterParseable

open class ContentData : AfterParseable {
    var bestImageInfo: ImageInfo? = null // cover_image_info_list 중 originalImage, resizedCoverImage, croppedCoverImage 순으로 선택된 image info
    var category_codes: ArrayList<String>? = arrayListOf()
    var cid: String? = ""
    var code = ""
    var con_class = 0 //0:없음, 1:소리책과강의, 2:소리책, 3:전자책
    var contentType: Common.ContentType? = null
    var content_id = 0
    var copy: String? = ""

    /**
     * The list that afterParse searches when it sets bestImageInfo and bestUrl.
     */
    var cover_image_info_list: ArrayList<ImageInfo> = arrayListOf()
    var duration_in_sec = 0f
    var id = 0
    var images: HashMap<String, String> = hashMapOf()
    var img_set: HashMap<String, String> = hashMapOf()
    var page_count = 0
    var play_time = "00:00:00"
    var played_percent = 0f
    var played_time_in_sec = 0f
    var teacher: Teacher? = Teacher()
    var teacher_id = 0
    var service_type: String? = null // webnovel/audiobook/ebook/klass
    var service_type_title: String? = null
    var title = ""
    var type: String? = ""
    var content_type = "" // audiobook/ebook/klass
    var clip_count = 0
    var playable: Boolean? = null
    var is_free: Boolean? = null
    var production_types: ArrayList<ProductionType> = arrayListOf()
    var sub_categories: ArrayList<String>? = arrayListOf()
    var is_coming_soon = false
    var badge: ArrayList<ProductionType>? = null
    var close_date: String? = null //폐쇄일
    var author_id = 0
    var is_series = false
    var serial_time: Int? = 0
    var serial_week_days: ArrayList<String>? = arrayListOf()
    var star_avg = 0f
    var like_count = 0f
    var review_count = 0
    var file_size = 0
    var free_clip_count: Int? = 0
    var main_category: Common.MainType? = Common.MainType.DEFAULT
    var popupType: Common.PopupType = Common.PopupType.None
    var is_up = false
    var is_new: Boolean? = null
    var ebook_resource_type: String? = null
    var played_clip_code: String? = ""
    val played_clip_title: String? = ""
    var memo: String? = ""
    var memo_top: String? = ""
    var subtitle = ""

    var ai_speed = false
    var ai_stt = false
    var hit_count = 0

    var is_adult_content: Boolean? = null
    var support_famous_highlight = false
    var badges: List<Badge>? = null
    var connected_contents: List<ConnectedContent>? = null

    var audiobook_type: String? = ""
    var author_name: String? = ""
    var content_title: String? = ""
    val coming_soon: String? = ""
    var cover_image_info: ImageInfo? = null
    var cover_image_url: String? = ""
    var square_cover_image_url = ""
    var curation_copy: String? = ""
    var headline = ""
    var is_active: Boolean? = false
    var is_available: Boolean? = null
    var is_comming_soon: Boolean? = null
    var close_at: String? = ""

    var meta: Meta? = Meta()
    var service_expired_at: String? = null
    var url = ""
    var subLabelType = ""

    /**
     * Set by afterParse from the chosen cover image's url, and empty when there is none.
     */
    var bestUrl: String = ""

    val isbn: String? = ""
    val toc_list: List<Toc>? = arrayListOf()
    var last_play_view_category: String? = ""

    /**
     * Tries imageTypes in the order given and returns the first image whose
     * image_source_type_string matches, so earlier types win. For example, with types [original,
     * resized] and a list that holds only a resized image, the first pass finds nothing and the
     * second pass returns it. A null list or no match gives null.
     */
    fun getBestImage(coverImageList: List<ImageInfo>?, imageTypes: List<String>): ImageInfo? {
        var result: ImageInfo? = null
        for (imageType in imageTypes) {
            coverImageList?.let {
                result = it.find { it.image_source_type_string == imageType }
                if (result != null) return result
            }
        }
        return result
    }

    /**
     * con_class 1 and 2 both map to AUDIOBOOK and 3 maps to EBOOK. The default 0, or any other
     * value, gives null.
     */
    val bookType: Common.BookType?
        get() = when (con_class) {
            1, 2 -> Common.BookType.AUDIOBOOK
            3    -> Common.BookType.EBOOK
            else -> null
        }

    val changeable: Boolean
        get() {
            // An entry whose con_class is null counts as 0 and is kept, so only entries with
            // con_class 1 are dropped. A null connected_contents stays null and falls to false
            // below.
            val current_contents = connected_contents
                    ?.filter {
                        // '삭제예정' 은 변경가능 콘텐츠에 포함하지 않는다.
                        ( it.con_class ?: 0 ) != 1
                    }

            if (current_contents.isNullOrEmpty()) {
                return false
            } else {
                return true
            }
        }

    //파일 사이즈용 - [KB,MB]
    val displayFileType: String
        get() = AppUtil.formatFileSize(file_size).run { substring(length - 2.coerceAtMost(length)) } //[KB, MB]

    //파일 사이즈용 - 단위(KB, MB)를 뺀 크기
    val displayFile: String
        get() = AppUtil.formatFileSize(file_size).dropLast(2)
    val displayPlay: String? get() = play_time

    /**
     * A null or unlisted service_type gives an empty label.
     */
    val displayServiceType: String get() {
        return when (service_type) {
            "webnovel" -> "웹소설"
            "audiobook" -> "오디오북"
            "klass" -> "클래스"
            "ebook" -> "전자책"
            else -> ""
        }
    }

    /**
     * Any value other than "pdf", including null, is treated as EPUB.
     */
    val viewerType: String
        get() = if (ebook_resource_type == "pdf") "PDF" else "EPUB"

    fun afterParse() {
        val types = listOf(
                Common.ImageSourceType.originalImage.originName,
                Common.ImageSourceType.resizedCoverImage.originName,
                Common.ImageSourceType.croppedCoverImage.originName
        )
        // When nothing matches, bestUrl is reset to empty and bestImageInfo to null, so a second
        // call never keeps a value from an earlier list. A matched image with a null url also
        // leaves bestUrl empty.
        getBestImage(cover_image_info_list, types).run {
            this?.url?.let {
                bestUrl = it
            } ?: kotlin.run {
                bestUrl = ""
            }
            bestImageInfo = this
        }
    }

    /**
     * contentType type:string
     * 문자열 기반 enum type
     * Common.ContentType 참조
     */
    fun stringFormatContentType(): Common.ContentType? {
        // An unlisted string, including the empty default, gives null.
        return when (content_type) {
            "audiobook" -> Common.ContentType.audiobook
            "ebook" -> Common.ContentType.eBook
            "klass" -> Common.ContentType.klass
            else -> null
        }
    }

    /**
     * The headers are not used; parsing only triggers the cover-image derivation.
     */
    override fun afterParse(headers: Headers) {
        afterParse()
    }

    fun titleWithImage(context: Context) : Spannable? {
        // Only is_new == true selects a badge. Null or false skips to the plain-title path below.
        val imageIdx = when {
            is_new == true -> R.drawable.ic_img_badge_new
            else -> null
        }

        if (imageIdx != null) {
            val imageId = imageIdx
            // Falls back to content_title when title is empty. If content_title is also null, it
            // becomes an empty string.
            val newTitle = title.ifEmpty { content_title } ?: ""
            return if(newTitle.isNotEmpty()) {
                // Two leading spaces give the icon a slot, and every space becomes a non-breaking
                // space (U+00A0) so the title does not wrap at spaces. For example, "My Book"
                // becomes NBSP NBSP My NBSP Book, and the icon replaces the first NBSP.
                SpannableString("  $newTitle".replace(" ", "\u00A0")).apply{
                    // ImageSpan 객체 생성
                    val res = ContextCompat.getDrawable(context, imageId)
                    // ImageSpan needs bounds set to draw, so the drawable is sized to its
                    // intrinsic width and height.
                    res?.setBounds(0, 0, res.intrinsicWidth, res.intrinsicHeight)

                    if( res != null ) {
                        // ALIGN_CENTER exists only from API 29 (Q). Older devices use ImageSpan's
                        // default bottom alignment.
                        val span = if ( android.os.Build.VERSION.SDK_INT>= android.os.Build.VERSION_CODES.Q ) {
                            ImageSpan(res, ImageSpan.ALIGN_CENTER)
                        } else {
                            ImageSpan(res)
                        }

                        // Covers only index 0, the first placeholder character.
                        setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            } else {
                // Returned when both title and content_title are empty, so no badge is drawn on a
                // blank title.
                null
            }
        }

        // When title is empty, content_title is used instead. The result is null only when
        // content_title is null; an empty content_title yields an empty Spannable.
        var newTxt: String? = title.replace(" ", "\u00A0")
        if( newTxt.isNullOrEmpty() ) {
            newTxt = content_title?.replace(" ", "\u00A0")
        }
        return newTxt?.run {
            SpannableString.valueOf(
                this
            )
        }
    }

    /** A web novel day entry's platform and its preview and production addresses. */
    var platform_id: Int = 0
    var preview_url: String? = null
    var production_url: String? = null
}
