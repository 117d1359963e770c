/*
 * Holds one highlighted passage with its content's author, title, cover and category codes. Every
 * field is nullable and defaults to null.
 */
package kr.co.quasanex.youngkangapp.connection.request.main.model

data class Highlight(
    val author_name: String? = null,
    val content_id: Int? = null,
    val content_code: String? = null,
    val content_title: String? = null,
    val highlight_info: HighlightInfo? = null,
    val cover_image_url: String? = null,
    val category_codes: ArrayList<String>? = null,
    var title: String? = null,
)
