/*
 * Turns review API results into detail-screen state, choosing the branch by kind. Kind 0 builds
 * the review list for reviewState, and any other kind stores a ReviewMeta in metaState.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.scene.viewModel.DetailReviewViewModel
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse

class ReviewResponseHandler(private val viewModel: DetailReviewViewModel, private val kind: Int): (Any?) -> Unit {
	override fun invoke(o: Any?) {
		when (kind) {
			0 -> {
				val data = o as ReviewResponse? ?: return
				// A null items list becomes an empty list, which ends up holding only a Footer
				// row.
				var list: MutableList<ReviewListType> = data.items?.map {
					// 스포일러 리뷰라도 본인이 작성한 것이면 가리지 않음
					val isSpoiler = it.is_spoiler == true && it.user?.let { user -> user.id == Pref.welaaaUserId.toInt() } != true
					it.copy(type = ReviewListType.ReviewType.Comment, is_spoiler = isSpoiler)
				}?.toMutableList<ReviewListType>() ?: mutableListOf()
				// For example, 12 reviews keep the first 10 and end with a Button row, while 7
				// reviews keep all 7 and end with a Footer row.
				list = if (list.size > 10) list.subList(0, 10).toMutableList().apply {
					add(ReviewListType.Button)
				} else list.apply { add(ReviewListType.Footer) }
				viewModel.reviewState.value = list
			}
			else -> {
				val data = o as ReviewMeta? ?: return
				viewModel.metaState.value = data
			}
		}
	}
}
