/*
 * Wraps the review network requests (delete, report, like or unlike, edit, clip and content
 * metadata, paged review and profile comment lists) as lambda-based helpers. Each helper builds a
 * one-shot request and passes this view model as the request owner. It adapts the two-method
 * APIClient.Result into the caller's success and failure lambdas. Several helpers treat an id of
 * -1 as "no review" and return before sending anything. The two review-list fetches rewrite each
 * item's spoiler flag before handing the page on, and a failed edit can show an error dialog on
 * the current activity.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.review

import android.view.Gravity
import com.google.gson.Gson
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ErrorData
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfileCommentPaging
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewClipMeta
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewClipPaging
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewComment
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewCommentPaging
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewContentMeta
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewDelete
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewLike
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewReport
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewUnLike
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewUpdate
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewBody
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewDeleteResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewLikeResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewReportBody
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewReportResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel
import kr.co.quasanex.youngkangapp.R
/**
 * Open base for review screens: subclasses call the protected underscore helpers directly, while
 * deleteReview and hideReview expose delete and report with loosely typed Any? lambdas.
 */
open class ReviewBaseViewModel : WelaaaBaseViewModel() {
    protected fun _delete(
        commentId: Long,
        callback: (ReviewDeleteResponse?) -> Unit,
        onFailure: () -> Unit
    ) {
        // A -1 id sends no request and calls neither callback, so the caller gets no signal at all
        // in that case.
        if (commentId == -1L) return

        APIReviewDelete.Request().send(commentId, this, object : APIClient.Result<ReviewDeleteResponse> {
            override fun onSuccess(code: Int, response: ReviewDeleteResponse?) {
                callback(response)
            }

            // Runs the caller's failure lambda, then returns false to APIClient; report, like and
            // comment fetch return true here instead.
            override fun onFailure(code: Int, message: String): Boolean {
                onFailure.invoke()
                return false
            }
        })
    }

    /** Deletes a review for the app-layer detail pieces: [callback] gets the answer, [onFailure] runs when it failed. */
    fun deleteReview(commentId: Long, callback: (Any?) -> Any?, onFailure: () -> Any?) =
        _delete(commentId, { callback(it) }, { onFailure() })

    /** Reports a review, which hides it from the lists, for the app-layer detail pieces. */
    fun hideReview(commentId: Long, callback: (Any?) -> Any?, onFailure: () -> Any?) =
        _report(commentId, { callback(it) }, { onFailure() })

    /**
     * Fetches metadata for a content id; on failure the callback is never called, so a caller
     * waiting on it gets nothing.
     */
    protected fun _getContentMeta(id: Long, callback: (ReviewMeta?) -> Unit) {
        // Same -1 sentinel as the other helpers: no request and no callback.
        if (id == -1L) return

        APIReviewContentMeta.Request().send(id, this, object : APIClient.Result<ReviewMeta> {
            override fun onSuccess(code: Int, response: ReviewMeta?) {
                callback(response)
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Unlike the content variant, there is no -1 guard here, so any id, -1 included, is sent as
     * is.
     */
    protected fun _getClipMeta(id: Long, callback: (ReviewMeta?) -> Unit) {
        APIReviewClipMeta.Request().send(id, this, object : APIClient.Result<ReviewMeta> {
            override fun onSuccess(code: Int, response: ReviewMeta?) {
                callback(response)
            }

            // Failures are dropped silently; the callback only runs on success.
            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Pages through comments written by one user; it takes Common.OrderType, not the
     * ReviewOrderType used by the review lists, and has no failure lambda.
     */
    protected fun _getProfileCommentList(
        userId: Int,
        limit: Int,
        order: Common.OrderType,
        page: Int,
        callback: (ReviewResponse?) -> Unit
    ) {
        APIProfileCommentPaging.Request()
            .send(userId, limit, order, page, this, object : APIClient.Result<ReviewResponse> {
                override fun onSuccess(code: Int, response: ReviewResponse?) {
                    callback(response)
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    return false
                }
            })
    }

    /**
     * Pages through reviews of a clip; isFilters is required here but defaults to null in the
     * comment-list variant.
     */
    protected fun _getReviewClipList(
        contentId: Long,
        limit: Int,
        order: Common.ReviewOrderType,
        page: Int,
        isFilters: String?,
        callback: (ReviewResponse?) -> Unit
    ) {
        APIReviewClipPaging.Request()
            .send(
                contentId,
                limit,
                order,
                page,
                isFilters,
                this,
                object : APIClient.Result<ReviewResponse> {
                    override fun onSuccess(code: Int, response: ReviewResponse?) {
                        // Spoilers stay hidden only for reviews written by other users
                        val newResponse =
                            response?.copy(items = response.items?.map { item ->
                                item.copy(is_spoiler = (item.is_spoiler == true) && (item.user?.let { it.id == Pref.welaaaUserId.toInt() } != true))
                            }?.toMutableList())
                        // The callback gets null when the response was null and an items-null page
                        // unchanged. Example: is_spoiler true, author id 7, current user id 7
                        // makes the flag false; author id 3 keeps it true; a missing user keeps it
                        // true; is_spoiler null becomes false.
                        callback(newResponse)
                    }

                    override fun onFailure(code: Int, message: String): Boolean {
                        return false
                    }
                })
    }

    /**
     * Same as the clip list except for the endpoint and the null default for isFilters, and it
     * applies the identical spoiler rewrite.
     */
    protected fun _getReviewCommentList(
        contentId: Long,
        limit: Int,
        order: Common.ReviewOrderType,
        page: Int,
        isFilters: String? = null,
        callback: (ReviewResponse?) -> Unit
    ) {
        APIReviewCommentPaging.Request()
            .send(
                contentId,
                limit,
                order,
                page,
                isFilters,
                this,
                object : APIClient.Result<ReviewResponse> {
                    override fun onSuccess(code: Int, response: ReviewResponse?) {
                        // Spoilers stay hidden only for reviews written by other users
                        val newResponse =
                            response?.copy(items = response.items?.map { item ->
                                item.copy(is_spoiler = (item.is_spoiler == true) && (item.user?.let { it.id == Pref.welaaaUserId.toInt() } != true))
                            }?.toMutableList())

                        // The callback receives the copied response, not the original object.
                        callback(newResponse)
                    }

                    override fun onFailure(code: Int, message: String): Boolean {
                        return false
                    }
                })
    }

    /**
     * Fetches a single review; note that send takes commentId before contentId, the reverse of
     * this method's parameter order.
     */
    protected fun _getReviewComment(
        contentId: Long,
        commentId: Long,
        callback: (ReviewListType.Review?) -> Unit,
        onFailure: () -> Unit
    ) {
        APIReviewComment.Request()
            .send(commentId, contentId, this, object : APIClient.Result<ReviewListType.Review> {
                override fun onSuccess(code: Int, response: ReviewListType.Review?) {
                    callback(response)
                }

                // Calls the failure lambda and reports the failure as handled by returning true.
                override fun onFailure(code: Int, message: String): Boolean {
                    onFailure.invoke()
                    return true
                }
            })
    }

    /**
     * Likes or unlikes one review; both endpoints share the same result handler, so callers see
     * identical callbacks either way.
     */
    protected fun _like(
        commentId: Long,
        isLike: Boolean,
        callback: (ReviewLikeResponse?) -> Unit,
        onFailure: () -> Unit
    ) {
        if (commentId == -1L) return

        // Built once before the branch so the like and unlike requests report through the same
        // success and failure lambdas.
        val localCallback = object : APIClient.Result<ReviewLikeResponse> {
            override fun onSuccess(code: Int, response: ReviewLikeResponse?) {
                callback(response)
            }

            override fun onFailure(code: Int, message: String): Boolean {
                onFailure.invoke()
                return true
            }
        }

        // A when over a Boolean with both branches is exhaustive, so exactly one request is sent
        // for any id other than -1.
        when (isLike) {
            true -> {
                APIReviewLike.Request().send(commentId, this, localCallback)
            }
            false -> {
                APIReviewUnLike.Request().send(commentId, this, localCallback)
            }
        }
    }

    /**
     * Reports a review, which hideReview also uses; the id travels in a ReviewReportBody request
     * body rather than as a bare argument.
     */
    protected fun _report(
        commentId: Long,
        callback: (ReviewReportResponse?) -> Unit,
        onFailure: () -> Unit
    ) {
        if (commentId == -1L) return

        APIReviewReport.Request()
            .send(
                ReviewReportBody(commentId),
                this,
                object : APIClient.Result<ReviewReportResponse> {
                    override fun onSuccess(code: Int, response: ReviewReportResponse?) {
                        callback(response)
                    }

                    override fun onFailure(code: Int, message: String): Boolean {
                        onFailure.invoke()
                        return true
                    }
                })
    }

    /**
     * Edits a review's text and spoiler flag, sending them together as a ReviewBody; success
     * yields the updated review.
     */
    protected fun _update(
        commentId: Long,
        content: String,
        isSpoiler: Boolean,
        callback: (ReviewListType.Review?) -> Unit,
        onFailure: () -> Unit
    ) {
        if (commentId == -1L) return

        APIReviewUpdate.Request()
            .send(
                commentId,
                ReviewBody(content, isSpoiler),
                this,
                object : APIClient.Result<ReviewListType.Review> {
                    override fun onSuccess(code: Int, response: ReviewListType.Review?) {
                        callback(response)
                    }

                    // Three outcomes: with no current activity, the failure lambda runs and false
                    // is returned. If the message parses as ErrorData, a one-button dialog shows
                    // its msg, the lambda is not called, and true is returned. If parsing or
                    // showing throws, the lambda runs and false is returned.
                    override fun onFailure(code: Int, message: String): Boolean {
                        val activity = ActivityManager.shared.currentActivity ?: run {
                            onFailure.invoke()
                            return false
                        }

                        try {
                            // The failure message is read as a JSON error body, and its msg field
                            // becomes the dialog text.
                            val errorData = Gson().fromJson(message, ErrorData::class.java)

                            // Built on the activity found above, so the dialog is shown in
                            // whatever screen is currently in front.
                            TotalDialogUtil(activity).oneButtonTitleTextDialog(
                                Common.Mode.LightMode,
                                Gravity.LEFT,
                                activity.getString(R.string.error_title),
                                errorData.msg,
                                listener = null
                            ).show(true)
                        } catch (e: Exception) {
                            onFailure.invoke()
                            return false
                        }

                        // Reached only after the dialog was shown; in this path the caller's
                        // failure lambda is deliberately skipped.
                        return true
                    }
                })
    }
}
