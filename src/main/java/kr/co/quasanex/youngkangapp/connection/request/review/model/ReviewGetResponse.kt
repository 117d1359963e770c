/*
 * One nullable clip_id; the snake_case name matches its JSON key.
 */
package kr.co.quasanex.youngkangapp.connection.request.review.model

data class ReviewGetResponse(
	val clip_id: Long?
)
