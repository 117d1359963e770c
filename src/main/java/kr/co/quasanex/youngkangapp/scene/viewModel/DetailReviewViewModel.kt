/*
 * Backs a content detail screen with three LiveData states: the user's rating, the review metadata
 * and a short comment preview. The rating calls send `APIReviewRatingInfo`,
 * `APIReviewRatingRegister` or `APIReviewRatingDelete` requests directly and store the returned
 * info. Metadata and comments go through the base class's content calls. `getTopCommentList` turns
 * one fetched page into preview rows, with spoiler flags cleared on the current user's own reviews
 * and an end row appended. `loadReview` refreshes the rating and the metadata together, and the
 * last three properties hand the mutable holders out under other names.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewRatingDelete
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewRatingInfo
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewRatingRegister
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewLikeResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse
import kr.co.quasanex.youngkangapp.scene.viewModel.review.ReviewBaseViewModel

class DetailReviewViewModel : ReviewBaseViewModel() {


    // review meta
    fun getReviewMeta(id: Long) {
        _getContentMeta(id) { meta ->
            meta?.run {
                _reviewMeta.value = meta
            }
        }
    }

    /**
     * Marked `internal` rather than private, so code in the same module can write it, as
     * `ratingInfo` also allows.
     */
    internal val _rating = MutableLiveData<ReviewRatingInfo>()
    val rating: LiveData<ReviewRatingInfo> = _rating

    private val _topComment = MutableLiveData<List<ReviewListType>>()
    val topComment: LiveData<List<ReviewListType>> = _topComment

    private val _reviewMeta = MutableLiveData<ReviewMeta>()
    val reviewMeta: LiveData<ReviewMeta> = _reviewMeta


    // rating
    fun getRating(contentId: Int) {
        APIReviewRatingInfo
                .Request().send(contentId, this, object : APIClient.Result<ReviewRatingInfo> {
                    override fun onSuccess(code: Int, response: ReviewRatingInfo?) {
                        response?.run { _rating.value = response }
                    }

                    override fun onFailure(code: Int, message: String): Boolean {
                        // A failure posts an empty `ReviewRatingInfo`, so observers still receive
                        // a value.
                        _rating.value = ReviewRatingInfo()
                        return true
                    }
                })
    }

    /**
     * `callback` runs only after a non-null response has been stored, and a failure never calls
     * it.
     */
    fun registerRating(contentId: Int, rating: Int, callback: () -> Unit) {
        APIReviewRatingRegister
                .Request().send(contentId, rating, this, object : APIClient.Result<ReviewRatingInfo> {
                    override fun onSuccess(code: Int, response: ReviewRatingInfo?) {
                        response?.run {
                            _rating.value = response
                            callback.invoke()
                        }
                    }

                    override fun onFailure(code: Int, message: String): Boolean {
                        return false
                    }
                })
    }

    fun deleteRating(contentId: Int, callback: () -> Unit) {
        APIReviewRatingDelete.Request().send(contentId, this,
                object : APIClient.Result<ReviewRatingInfo> {
                    // Unlike `registerRating`, this calls `callback` even when the response is
                    // null.
                    override fun onSuccess(code: Int, response: ReviewRatingInfo?) {
                        response?.run {
                            _rating.value = response
                        }
                        callback.invoke()
                    }

                    override fun onFailure(code: Int, message: String): Boolean {
                        return false
                    }
                })
    }

    //top 10 comment list
    fun getTopCommentList(contentId: Long, limit: Int, order: Common.ReviewOrderType, page: Int) {
        _getReviewCommentList(contentId, limit, order, page) { response: ReviewResponse? ->
            response?.run {
                // Every item is recast as a `Comment` row, and a null `items` becomes an empty
                // list.
                val commentList: MutableList<ReviewListType> = items?.map {
                    val isSpoiler = it.is_spoiler == true && it.user?.let { user -> user.id == Pref.welaaaUserId.toInt() } != true // 가져온 유저의 리뷰가 스포일러, 내리뷰가 아닐때 스포일러
                    it.copy(type = ReviewListType.ReviewType.Comment, is_spoiler = isSpoiler)
                }?.toMutableList() ?: mutableListOf()
                // With 15 items, the first 10 plus `Button` give 11 rows. With 10 items or fewer,
                // `Footer` is appended instead, so an empty page shows only the `Footer`.
                if (commentList.size > 10) {
                    // `subList` is a view, so the add below inserts `Button` at index 10 of
                    // `commentList` itself.
                    val top10 = commentList.subList(0, 10)
                    top10.add(ReviewListType.Button)
                    _topComment.value = top10
                } else {
                    commentList.add(ReviewListType.Footer)
                    _topComment.value = commentList
                }
            }
        }
    }

    /**
     * `isLike` chooses between like and unlike, and a null `like_count` is reported as 0.
     */
    fun like(commentId: Long, isLike: Boolean, callback: (Int) -> Unit, onFailure: () -> Unit) {
        _like(commentId, isLike, { response: ReviewLikeResponse? ->
            response?.run {
                callback.invoke(response.like_count ?: 0)
            }
        }, onFailure)
    }

    fun report(commentId: Long, callback: () -> Unit, onFailure: () -> Unit) {
        _report(commentId, { callback.invoke() }, onFailure)
    }

    fun delete(commentId: Long, callback: () -> Unit, onFailure: () -> Unit) {
        // `callback` runs only for a non-null response, whereas the list screen's `delete` ignores
        // the response.
        _delete(commentId, { response -> response?.run { callback.invoke() } }, onFailure)
    }


    fun getComment(
            contentId: Long,
            commentId: Long,
            callback: (ReviewListType.Review) -> Unit,
            onFailure: () -> Unit
    ) {
        _getReviewComment(contentId, commentId, { review: ReviewListType.Review? ->
            review?.run {
                // This uses the same rule as the preview list: a spoiler stays hidden unless the
                // author id matches `Pref.welaaaUserId` as an Int.
                val isSpoiler =
                        is_spoiler == true && user?.let { it.id == Pref.welaaaUserId.toInt() } != true
                callback.invoke(this.copy(is_spoiler = isSpoiler))
            }
        }, onFailure)
    }

    /** Reloads the rating and the review count of a content (its id as Int or Long). */
    fun loadReview(contentId: Number) {
        // The rating request takes an Int id, so `contentId` is narrowed here, while the metadata
        // call uses the Long form.
        getRating(contentId.toInt())
        getReviewMeta(contentId.toLong())
    }

    /** Refetches one review of a content (the app-layer detail pieces call [getComment] so). */
    fun fetchReview(contentId: Number, commentId: Long, callback: (ReviewListType.Review) -> Any?, onFailure: () -> Any?) =
        getComment(contentId.toLong(), commentId, { callback(it) }, { onFailure() })

    /** The rating, list and meta states under the names the app-layer review callbacks write them by. */
    val ratingInfo get() = _rating
    /**
     * These getters return the mutable holders themselves, so callers can set values directly.
     */
    val reviewState get() = _topComment
    val metaState get() = _reviewMeta
}
