/*
 * On success, stores the fetched rating in DetailReviewViewModel.ratingInfo and then passes the
 * payload to onDone, while a failure returns false.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.scene.viewModel.DetailReviewViewModel
import kotlin.Function1
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo

/** 평점 정보 조회 후 콜백 실행 */
class RatingInfoWithActionCallback(private val onDone: Function1<Any?, Any?>, private val viewModel: DetailReviewViewModel) : APIClient.Result<Any?> {
	override fun onSuccess(i: Int, o: Any?) {
		val data = o as ReviewRatingInfo?
		if (data != null) {
			viewModel.ratingInfo.value = data
		}
		// onDone runs even for a null payload and then receives null, whereas ratingInfo is set
		// only for non-null data.
		onDone.invoke(data)
	}

	override fun onFailure(i: Int, message: String): Boolean {
		return false
	}
}
