/*
 * Groups a nullable id, titles, cover image URL and comment count.
 */
package kr.co.quasanex.youngkangapp.connection.request.review.model

data class ReviewMeta(
    val id: Long?,
    val title: String?,
    val sub_title: String?,
    val cover_image_url: String?,
    val comment_count: Int?
)
