/*
 * Carries one content item from a reading-record response. getContentType maps the numeric
 * content_type code onto Common.ContentType.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

import kr.co.quasanex.youngkangapp.common.Common

data class MostContent(
    val author: String? = null,
    val content_id: Int? = null,
    val content_type: Int? = null,
    val image_height: Int? = null,
    val image_width: Int? = null,
    val image_url: String? = null,
    val title: String? = null,
    val is_available: Boolean? = null,
    val content_code: String? = null,
    val category_codes: List<String>? = null,
) {
    fun getContentType(): Common.ContentType {
        // Codes 1, 2 and 3 map to klass, audiobook and eBook. A null or any other code also falls
        // back to eBook.
        return when (content_type) {
            1 -> Common.ContentType.klass
            2 -> Common.ContentType.audiobook
            3 -> Common.ContentType.eBook
            else -> Common.ContentType.eBook
        }
    }
}
