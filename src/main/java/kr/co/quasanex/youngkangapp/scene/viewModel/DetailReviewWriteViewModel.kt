/*
 * Backs a screen for writing or editing a review of either a content item or a clip.
 * loadContentInfo must run first: it stores the ids and flags that write and update later read,
 * then asks the base class to fetch the target's metadata and, for an existing comment, its
 * earlier text, publishing both through LiveData. write picks the content or clip request from
 * isContent and posts the created review to writeResult, while update hands the edited review to
 * its callback instead. Failures from the write requests appear as a dialog built from the
 * server's JSON error body.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import android.view.Gravity
import kr.co.quasanex.youngkangapp.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ErrorData
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewClipWrite
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewContentWrite
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewBody
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.viewModel.review.ReviewBaseViewModel

class DetailReviewWriteViewModel : ReviewBaseViewModel() {
    private val _reviewMeta = MutableLiveData<ReviewMeta>()
    val reviewMeta: LiveData<ReviewMeta> = _reviewMeta

    private val _previousComment = MutableLiveData<ReviewListType.Review>()
    val previousComment: LiveData<ReviewListType.Review> = _previousComment

    /**
     * Chooses between the content and clip paths, both for the metadata fetch and for write; only
     * loadContentInfo sets it.
     */
    var isContent = false
        private set

    var isUpdate = false
        private set
    private var position: Int? = null

    private var contentType = Common.ContentType.audiobook

    /**
     * Both ids stay 0 until loadContentInfo stores them; -1 is the value loadContentInfo treats as
     * absent.
     */
    private var commentId: Long = 0L

    private var contentId: Long = 0L

    /**
     * A null result leaves reviewMeta at whatever value it held before.
     */
    private fun getClipMeta(id: Long) {
        _getClipMeta(id) { data ->
            data?.let {
                _reviewMeta.value = it
            }
        }
    }

    private fun getContentMeta(id: Long) {
        _getContentMeta(id) { data ->
            data?.let {
                _reviewMeta.value = it
            }
        }
    }

    /**
     * The id parameter is the comment id, but the content id is read from the field, so contentId
     * must be assigned before this runs.
     */
    private fun loadPreviousComment(id: Long, onFailure: () -> Unit) {
        _getReviewComment(contentId, id, { review ->
            review?.let {
                _previousComment.value = review
            }
        }, onFailure)
    }

    fun loadContentInfo(commentId: Long, contentId: Long, isContent: Boolean, isUpdate: Boolean, position: Int?, onFailure: () -> Unit) {
        this.commentId = commentId
        this.contentId = contentId
        this.isContent = isContent


        this.isUpdate = isUpdate
        this.position = position

        // The fields are assigned before this check, so write and update still see them even when
        // no loading happens. Example: loadContentInfo(-1, 5, true, ...) fetches the content
        // metadata for 5, then stops before loading any comment.
        if (contentId == -1L) return

        when (isContent) {
            true -> getContentMeta(contentId)
            false -> getClipMeta(contentId)
        }
        if (commentId == -1L) return
        loadPreviousComment(commentId, onFailure)
    }

    /**
     * Uses the stored commentId; when the base class yields a null review, callback is skipped and
     * the caller only hears back if onFailure fires.
     */
    fun update(content: String, isSpoiler: Boolean, callback: ((ReviewListType.Review) -> Unit), onFailure: () -> Unit) {
        _update(commentId, content, isSpoiler, { review ->
            review?.let {
                callback.invoke(review)
            }
        }, onFailure)
    }

    private val _writeResult = MutableLiveData<ReviewListType.Review>()
    val writeResult: LiveData<ReviewListType.Review> = _writeResult

    /**
     * onPop is invoked only after an error dialog has been shown, never on a successful write.
     */
    fun write(content: String, isSpoiler: Boolean, onPop: (() -> Unit)?) {
        when (isContent) {
            true -> writeContent(content, isSpoiler, onPop)
            false -> writeClip(content, isSpoiler, onPop)
        }

    }

    private fun writeClip(content: String, isSpoiler: Boolean, onPop: (() -> Unit)?) {
        APIClient.showLoading()

        APIReviewClipWrite.Request().send(contentId, ReviewBody(content, isSpoiler), this, object : APIClient.Result<ReviewListType.Review> {
            override fun onSuccess(code: Int, data: ReviewListType.Review?) {
                // A null body hides the loading indicator but posts nothing to writeResult.
                APIClient.hideLoading()
                data?.let {
                    _writeResult.value = data
                }
            }

            // Shows the server's error message; returns false when it can't be shown.
            override fun onFailure(code: Int, message: String): Boolean {
                APIClient.hideLoading()
                // With no current activity there is no dialog, onPop is not called, and false
                // reports the failure as unhandled.
                val currentActivity = ActivityManager.shared.currentActivity ?: return false
                try {
                    // If parsing the message or building the dialog throws, the catch returns
                    // false and onPop is skipped.
                    val err = Gson().fromJson(message, ErrorData::class.java)
                    TotalDialogUtil(currentActivity).oneButtonTitleTextDialog(
                            mode = Common.Mode.LightMode,
                            gravity = Gravity.LEFT,
                            title = currentActivity.getString(R.string.review_error_title),
                            message = err.msg,
                            listener = null,
                    ).show(true)
                    onPop?.invoke()
                    return true
                } catch (e: Exception) {
                    return false
                }
            }
        })
    }

    private fun writeContent(content: String, isSpoiler: Boolean, onPop: (() -> Unit)?) {
        APIClient.showLoading()
        APIReviewContentWrite.Request().send(contentId, ReviewBody(content, isSpoiler), this, object : APIClient.Result<ReviewListType.Review> {
            override fun onSuccess(code: Int, data: ReviewListType.Review?) {
                // Here the review is posted before the loading indicator is hidden, the reverse of
                // the order in writeClip.
                data?.let {
                    _writeResult.value = data
                }
                APIClient.hideLoading()
            }

            // Shows the server's error message; returns false when it can't be shown.
            override fun onFailure(code: Int, message: String): Boolean {
                APIClient.hideLoading()
                // Same handling as the clip request: no activity or an exception returns false
                // without calling onPop.
                val currentActivity = ActivityManager.shared.currentActivity ?: return false
                try {
                    val err = Gson().fromJson(message, ErrorData::class.java)
                    TotalDialogUtil(currentActivity).oneButtonTitleTextDialog(
                            mode = Common.Mode.LightMode,
                            gravity = Gravity.LEFT,
                            title = currentActivity.getString(R.string.review_error_title),
                            message = err.msg,
                            listener = null,
                    ).show(true)
                    onPop?.invoke()
                    return true
                } catch (e: Exception) {
                    return false
                }
            }

        })
    }


}
