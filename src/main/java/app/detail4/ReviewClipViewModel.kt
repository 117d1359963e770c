package app.detail4

import androidx.lifecycle.MutableLiveData
import kr.co.quasanex.youngkangapp.scene.viewModel.review.ReviewBaseViewModel
import app.detail4.ReviewCallback as ReviewClipResultHandler
import app.review.callback.ReviewMetaCallback
import app.review.callback.SpoilerFilterCallback
import app.review.callback.SpoilerMarkingCallback
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewClip
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewClipMeta
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewClipPaging
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewCommentPaging

/** 리뷰 클립 뷰모델: offline 값에 따라 댓글 조회 경로와 클립 리뷰 조회 경로를 모두 지원 */
class ReviewClipViewModel: ReviewBaseViewModel() {

	// 리뷰/평점/메타 스테이트
	val mutableRatingInfo = MutableLiveData<Any?>()
	/**
	 * Exposes the mutable instance itself, so callers can also write to it.
	 */
	val ratingInfo = mutableRatingInfo
	val mutableMeta = MutableLiveData<ReviewMeta?>()
	val meta = mutableMeta

	// 입력/상태 값
	var clipId: Long = 0
	/**
	 * When true, every load goes through the comment endpoints instead of the clip review
	 * endpoints.
	 */
	var offline = false
	var cursor: String? = null
	var order = Common.ReviewOrderType.newer
	/**
	 * In offline mode, loads comments for clipId with the same exclude id and callbacks.
	 */
	fun loadClip(exclude: Long, onResult: (Any?) -> Unit, onError: () -> Any?) {
		if (offline) {
			_getReviewComment(clipId, exclude, { onResult(it) }, { onError() })
			return
		}
		APIReviewClip.Request().send(clipId, exclude, this, ReviewListCallback(onResult, { onError() }))
	}
	fun loadMeta() {
		// clipId -1 means no clip, so no meta request is sent.
		if (clipId == -1L) return
		if (offline) {
			_getContentMeta(clipId, ReviewClipResultHandler(this, 3))
			return
		}
		APIReviewClipMeta.Request().send(
			clipId, this, ReviewMetaCallback(ReviewClipResultHandler(this, 2))
		)
	}
	/**
	 * Page size is fixed at 20; cursor and order are read at call time.
	 */
	fun loadPage(page: Int) {
		if (offline) APIReviewCommentPaging.Request().send(clipId, 20, order, page, cursor, this,
			SpoilerFilterCallback(ReviewClipResultHandler(this, 1))
		)
		else APIReviewClipPaging.Request().send(clipId, 20, order, page, cursor, this,
			SpoilerMarkingCallback(ReviewClipResultHandler(this, 0))
		)
	}

	/** The page filter ("is_mine" for one's own reviews, empty for all), sent where cursor goes. */
	var mode: String?
		get() = cursor
		set(value) { cursor = value }

	/** Likes ([isLike]) or unlikes a review; [onSuccess] runs once the server took it. */
	fun like(commentId: Long, isLike: Boolean, onSuccess: () -> Unit, onFailure: () -> Unit) =
		_like(commentId, isLike, { onSuccess() }, onFailure)

	/** Asks for one review of clipId again; [onSuccess] runs when it arrives. */
	fun requestReview(commentId: Long, onSuccess: () -> Unit, onFailure: () -> Unit) =
		_getReviewComment(clipId, commentId, { onSuccess() }, onFailure)

	/** The review pages as they arrive (ReviewCallback kinds 0 and 1); the list screen redraws on each. */
	val reviewList = MutableLiveData<ReviewResponse?>()

	/** Drops the page held so far, before the list is loaded again from page 1. */
	fun clear() {
		reviewList.value = null
	}
}
