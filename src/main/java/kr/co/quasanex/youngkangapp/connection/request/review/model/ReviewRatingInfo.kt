/*
 * Carries a review rating summary with zeroed defaults.
 */
package kr.co.quasanex.youngkangapp.connection.request.review.model

/**
 * Omitted fields default to zeros; only my_rating is mutable.
 */
data class ReviewRatingInfo(val average: Double? = 0.0,
                            var my_rating: Double? = 0.0,
                            val percentages: Percentages? = Percentages(0.0, 0.0, 0.0, 0.0, 0.0),
                            val ratings: Ratings? = Ratings(0, 0, 0, 0, 0))
