package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

import kr.co.quasanex.youngkangapp.common.Common

data class ReadCategoryContent(
    val category_codes: List<String>? = null,
    val content_id: Int? = null,
    val content_type: Int? = null,
    val image_url: String? = null,
    val original_image_height: Int? = null,
    val original_image_width: Int? = null,
    val title: String? = null,
    val author: String? = null,
    val is_available: Boolean? = null,
) {
    /**
     * Same mapping as MostContent: 3, null or an unknown code yields eBook, so callers never get a
     * missing type.
     */
    fun getContentType(): Common.ContentType {
        return when (content_type) {
            1 -> Common.ContentType.klass
            2 -> Common.ContentType.audiobook
            3 -> Common.ContentType.eBook
            else -> Common.ContentType.eBook
        }
    }

    /** The mapped content type as a property, as the reading-record screens read it. */
    @get:JvmName("contentTypeValue")
    val contentType: Common.ContentType get() = getContentType()

    /** [content_id] under the name the category screen's list clicks read. */
    val contentId: Int? get() = content_id

    /** The reading period (year, month, week of month) the category screen listed the content under. */
    var year: Int? = null
    var month: Int? = null
    var week: Int? = null
}
