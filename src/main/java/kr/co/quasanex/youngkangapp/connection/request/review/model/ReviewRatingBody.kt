/*
 * Wraps a single non-null integer rating as one data object.
 */
package kr.co.quasanex.youngkangapp.connection.request.review.model

data class ReviewRatingBody(
    val rating: Int
)
