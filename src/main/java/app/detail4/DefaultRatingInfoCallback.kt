/*
 * Puts a fetched rating into the detail view model's ratingInfo. On failure it sets a freshly
 * built ReviewRatingInfo rather than keeping the previous value.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.scene.viewModel.DetailReviewViewModel
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo

/** 조회 실패 시 기본 평점 정보로 대체 */
class DefaultRatingInfoCallback(private val viewModel: DetailReviewViewModel) : APIClient.Result<Any?> {
	override fun onSuccess(i: Int, o: Any?) {
		// A null payload keeps the current value.
		val data = o as ReviewRatingInfo?
		if (data != null) {
			viewModel.ratingInfo.value = data
		}
	}

	override fun onFailure(i: Int, message: String): Boolean {
		viewModel.ratingInfo.value = ReviewRatingInfo()
		return true
	}
}
