package app.detail4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewReply
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewReplyPaging
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewBody
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse
import kr.co.quasanex.youngkangapp.scene.viewModel.review.ReviewBaseViewModel
import review.ui.ReplyCallback

class ReviewViewModel : ReviewBaseViewModel() {

    var contentId = 0L
    var reviewId = 0L
    /**
     * The reply to scroll to once the list loads; -1 when none is waiting.
     */
    var focusReviewId = -1L
    var parentReview: ReviewListType.Review? = null
    val mutableReplies = MutableLiveData<ReviewResponse>()
    val replies : LiveData<ReviewResponse> = mutableReplies
    val mutableReplyList = MutableLiveData<ReviewResponse>()
    val replyList : LiveData<ReviewResponse> = mutableReplyList
    /**
     * -1 means no page has been loaded yet.
     */
    var pageIndex : Int = -1
    /**
     * -1 means no reply id has been recorded; ReplyResultCallback also stores it for replies
     * without an id.
     */
    var lastReplyId = -1L
    var replyCursor: Long = 0

    /** Posts a reply to the review; the new reply reaches replyCallback as a Reply. */
    fun reviewReply(comment: String, isSpoiler: Boolean, replyCallback: ReplyCallback) {
        APIReviewReply.Request().send(reviewId, ReviewBody(comment, isSpoiler), this, ReplyResultCallback(this, replyCallback))
    }

    /** Edits the reply commentId; the updated reply reaches callback as a Reply. */
    fun replyComment(commentId: Long, comment: String, isSpoiler: Boolean, callback: (ReviewListType.Review) -> Any?, onFailure: () -> Unit) {
        _update(commentId, comment, isSpoiler, {
            it?.apply {
                callback(copy(type = ReviewListType.ReviewType.Reply))
            }
        }, onFailure)
    }

    /** Reloads the first page of replies, limit at a time. */
    fun refreshReplies(limit: Int, review: ReviewListType.Review?) = loadReplies(limit, 1, review)

    fun loadReplies(reviewId: Int, pageIndex: Int, parentReview: ReviewListType.Review? = null) {
        val orderType = Common.ReviewOrderType.older
        // The stored reviewId is sent with the reviewId parameter; replies come oldest first.
        APIReviewReplyPaging.Request().send(this.reviewId, reviewId, orderType, pageIndex, null, this, callback = ReviewPageCallback(this, parentReview))
    }

    /** Likes ([isLike]) or unlikes the review; [callback] gets the new like count. */
    fun like(commentId: Long, isLike: Boolean, callback: (Int) -> Unit, onFailure: () -> Unit) =
        _like(commentId, isLike, { callback(it?.like_count ?: 0) }, onFailure)

    /** Deletes the review reviewId of contentId; [callback] then gets the review as the server now has it. */
    fun deleteReview(contentId: Long, reviewId: Long, callback: (Any?) -> Any?, onFailure: () -> Any?) =
        _delete(reviewId, { _getReviewComment(contentId, reviewId, { callback(it) }, { onFailure() }) }, { onFailure() })
    /** The review shown at the head of the replies, as the viewer sees it. */
    val reviewData = MutableLiveData<ReviewListType.Review>()
}
