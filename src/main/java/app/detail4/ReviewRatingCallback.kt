/*
 * Publishes rating info to the view model's ratingInfo and ignores a null success.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo

/**
 * 리뷰 별점 정보 콜백.
 */
class ReviewRatingCallback(private val viewModel: ReviewDetailViewModel) : APIClient.Result<Any?> {
    override fun onSuccess(tag: Int, result: Any?) {
        (result as ReviewRatingInfo?)?.let { viewModel.ratingInfo.value = it }
    }

    /**
     * On failure, ratingInfo is reset to a default ReviewRatingInfo() so observers still receive a
     * value, and then true is returned.
     */
    override fun onFailure(tag: Int, message: String): Boolean {
        viewModel.ratingInfo.value = ReviewRatingInfo()
        return true
    }
}
