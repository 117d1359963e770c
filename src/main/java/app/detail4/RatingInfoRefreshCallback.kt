/*
 * Stores a refreshed rating in DetailReviewViewModel.ratingInfo and then runs the given
 * StarCompleteAction, while a failure returns false and does neither.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.scene.viewModel.DetailReviewViewModel
import app.detail.StarCompleteAction
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo

class RatingInfoRefreshCallback(private val viewModel: DetailReviewViewModel, private val onDone: StarCompleteAction) : APIClient.Result<Any?> {
	override fun onSuccess(code: Int, o: Any?) {
		val data = o as ReviewRatingInfo? ?: return
		viewModel.ratingInfo.value = data
		// This runs only after ratingInfo is set, and never for a null payload.
		onDone.invoke()
	}

	override fun onFailure(code: Int, message: String): Boolean {
		return false
	}
}
