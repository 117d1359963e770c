/*
 * Review text plus spoiler flag; Kotlin callers omitting the flag pass false.
 */
package kr.co.quasanex.youngkangapp.connection.request.review.model

data class ReviewBody(
    val content: String?,
    val is_spoiler: Boolean? = false
)
