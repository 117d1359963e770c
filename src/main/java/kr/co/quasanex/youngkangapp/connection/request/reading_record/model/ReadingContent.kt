/*
 * Models one reading-record content item with its image size, title, author and codes, and maps
 * the numeric content type onto the app's content-type enum.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

import kr.co.quasanex.youngkangapp.common.Common

data class ReadingContent(
    val content_id: Int? = null,
    val content_type: Int? = null,
    val original_image_height: Int? = null,
    val image_url: String? = null,
    val original_image_width: Int? = null,
    val title: String? = null,
    val author: String? = null,
    val content_code: String? = null,
    val category_codes: List<String>? = null,
    val is_available: Boolean?= null //컨텐츠 이용가능여부
){
    val contentType: Common.ContentType get() {
        // 1 gives klass, 2 gives audiobook, and null or any other number falls back to eBook.
        return when(content_type){
            1 -> Common.ContentType.klass
            2 -> Common.ContentType.audiobook
            else -> Common.ContentType.eBook
        }
    }
}
