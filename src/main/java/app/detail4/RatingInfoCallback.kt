/*
 * Copies a successful rating response into ReviewDetailViewModel.ratingState, while a failure
 * changes nothing and returns false.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo

/** API 응답을 [ReviewDetailViewModel.ratingState]로 반영 */
class RatingInfoCallback(private val viewModel: ReviewDetailViewModel) : APIClient.Result<Any?> {
	override fun onSuccess(i: Int, o: Any?) {
		// A null payload returns early, so ratingState keeps its value.
		val data = o as ReviewRatingInfo? ?: return
		viewModel.ratingState.value = data
	}

	override fun onFailure(i: Int, message: String): Boolean {
		return false
	}
}
