/*
 * One nullable like_count; the snake_case name matches its JSON key.
 */
package kr.co.quasanex.youngkangapp.connection.request.review.model

data class ReviewLikeResponse(
	val like_count: Int?
)
