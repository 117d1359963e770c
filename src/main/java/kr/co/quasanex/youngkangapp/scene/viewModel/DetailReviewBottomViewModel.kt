/*
 * Backs a bottom sheet showing one review comment and its replies. contentId and commentId must be
 * set before calling getComment(onFailure), comment or getReply, because those calls read the
 * fields. The parent comment is published through comment, and pages of replies through paging.
 * Delete, like, unlike, update and report go through the base class's underscore helpers and
 * report back only through callbacks. Results are copied and tagged with a ReviewType: Comment for
 * the parent, Reply for replies.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kr.co.quasanex.youngkangapp.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ErrorData
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewReply
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewReplyPaging
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewBody
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.viewModel.review.ReviewBaseViewModel

class DetailReviewBottomViewModel : ReviewBaseViewModel() {
    var contentId: Long = 0
    var commentId: Long = 0

    private val _comment = MutableLiveData<ReviewListType.Review>()
    val comment: LiveData<ReviewListType.Review> = _comment

    private val _paging = MutableLiveData<ReviewResponse>()
    val paging: LiveData<ReviewResponse> = _paging

    var position: Int = -1

    /** id of the most recently posted reply */
    var id : Long = -1L

    /**
     * Publishes nothing when the fetched review is null. In the spoiler value written below, a
     * review without is_spoiler == true gets false. A spoiler review gets true when it has no user
     * or the user's id differs from Pref.welaaaUserId, and false when the id matches.
     */
    fun getComment(onFailure: () -> Unit) {
        _getReviewComment(contentId, commentId, {
            it?.let { review ->
                // the spoiler flag is kept only for other users' comments
                _comment.value = review.copy(type = ReviewListType.ReviewType.Comment, is_spoiler = if (review.is_spoiler == true) review.user?.let { user -> user.id != Pref.welaaaUserId.toInt() } ?: true else false)
            }
        }, onFailure)
    }

    /**
     * Uses the commentId argument instead of the field, but still the contentId field. A null
     * result never invokes callback, and failures are ignored through the empty lambda.
     */
    fun getComment(commentId: Long, callback: (ReviewListType.Review) -> Unit) {
        _getReviewComment(contentId, commentId, {
            it?.copy()?.let { review -> callback(review) }
        }, {})
    }

    var reply: ReviewListType.Review? = null

    /** 댓글 작성 */
    fun comment(comment: String, isSpoiler: Boolean, callback: (ReviewListType.Review) -> Unit) {
        // Posts the reply under the current commentId field.
        APIReviewReply.Request().send(commentId, ReviewBody(comment, isSpoiler), this, object : APIClient.Result<ReviewListType.Review> {
                    override fun onSuccess(code: Int, response: ReviewListType.Review?) {
                        response?.apply {
                            // The id falls back to -1 when the server omits it.
                            this@DetailReviewBottomViewModel.id = this.id ?: -1L
                            callback.invoke(copy(type = ReviewListType.ReviewType.Reply))
                        }
                    }

                    override fun onFailure(code: Int, message: String): Boolean {
                        // The return inside run exits onFailure itself. With a current activity,
                        // the message is parsed as ErrorData JSON and shown in a one-button
                        // dialog, returning true. A parse exception returns false. With no current
                        // activity, control falls through to the final return false.
                        ActivityManager.shared.currentActivity?.run {
                            return try {
                                val error = Gson().fromJson(message, ErrorData::class.java)
                                TotalDialogUtil(this)
                                        .oneButtonTitleTextDialog(mode = Common.Mode.LightMode, 3, title = this.getString(R.string.comment_error_title),
                                                message = error.msg,
                                                listener = null).show(true)
                                true
                            } catch (e: Exception) {
                                false
                            }
                        }
                        return false
                    }
                })
    }

    /** 댓글 삭제 */
    fun delete(commentId: Long, callback: () -> Unit, onFailure: () -> Unit) {
        _delete(commentId, {
            callback()
        }, onFailure)
    }

    /** 댓글에 좋아요 */
    fun like(id: Long, callback: (Int) -> Unit, onFailure: () -> Unit) {
        // A like_count of null is reported to the callback as 0.
        _like(id, true, {
            it?.apply {
                callback(it.like_count ?: 0)
            }
        }, onFailure)
    }

    /** 댓글 수정 */
    fun replyUpdate(commentId: Long, comment: String, isSpoiler: Boolean, callback: (ReviewListType.Review) -> Unit, onFailure: () -> Unit) {
        // The updated review is re-tagged as a Reply so it keeps its place in the reply list.
        _update(commentId, comment, isSpoiler, {
            it?.apply {
                callback(copy(type = ReviewListType.ReviewType.Reply))
            }
        }, onFailure)
    }

    /** 댓글 신고 */
    fun report(commentId: Long, callback: () -> Unit, onFailure: () -> Unit) {
        _report(commentId, {
            callback()
        }, onFailure)
    }

    /** 좋아요 취소 */
    fun unlike(id: Long, callback: (Int) -> Unit, onFailure: () -> Unit) {
        // The same helper as like, with false selecting removal. A null count again becomes 0.
        _like(id, false, {
            it?.apply {
                callback(it.like_count ?: 0)
            }
        }, onFailure)
    }

    /**
     * Defaults to 20 replies per page, oldest first. Each reply is tagged as a Reply. When comment
     * is given, it is inserted at index 0 so the parent shows above that page's replies. If the
     * response has no items, the comment is not added and items stays null.
     */
    fun getReply(limit: Int = 20, order: Common.ReviewOrderType = Common.ReviewOrderType.older, page: Int, filters: String? = null, comment: ReviewListType.Review? = null) {
        APIReviewReplyPaging.Request().send(commentId, limit, order, page, filters, this, object : APIClient.Result<ReviewResponse> {
                    override fun onSuccess(code: Int, response: ReviewResponse?) {
                        response?.run {
                            _paging.value = response.copy(items = response.items?.map {
                                it.copy(type = ReviewListType.ReviewType.Reply)
                            }?.toMutableList()?.apply {
                                comment?.let { add(0, it) }
                            }
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String): Boolean {
                        return false
                    }
                })
    }
}
