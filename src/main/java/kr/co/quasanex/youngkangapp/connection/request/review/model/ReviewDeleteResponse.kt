/*
 * One nullable id, read from a review delete reply.
 */
package kr.co.quasanex.youngkangapp.connection.request.review.model

data class ReviewDeleteResponse(
	val id: Long?
)
