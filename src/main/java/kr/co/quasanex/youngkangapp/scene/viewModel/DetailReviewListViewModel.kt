/*
 * Holds a review list screen's state for one item, where `isContent` decides whether the metadata,
 * pages and single-review lookups use the content calls or the clip calls. `contentId`,
 * `isContent`, `isFilters` and `orderType` are read fresh on every request, so they should be set
 * before `getReviewMeta` or `getReviews` runs. Non-null results are written to the `reviewMeta`
 * and `paging` LiveData, and `setOrderType` reloads the first page by itself. Like, unlike, report
 * and delete pass through to the base class and return either the new like count or a plain
 * completion.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewClip
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewLikeResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse
import kr.co.quasanex.youngkangapp.scene.viewModel.review.ReviewBaseViewModel

class DetailReviewListViewModel : ReviewBaseViewModel() {

    /**
     * The value -1 makes `getReviewMeta` return early, but the paging calls still send whatever id
     * is set here.
     */
    var contentId: Long = 0L

    /**
     * Renames the generated Java setter to `setIsContent`, so Java callers use that name.
     */
    @set:JvmName("setIsContent")
    var isContent: Boolean = false

    /**
     * Passed as-is to both list requests, and null is forwarded unchanged.
     */
    private var isFilters: String? = null

    fun setIsFilters(isFilters: String?) {
        this.isFilters = isFilters
    }

    @JvmField var orderType: Common.ReviewOrderType = Common.ReviewOrderType.newer

    // meta data
    fun getReviewMeta() {
        // Only the metadata fetch has this -1 guard.
        if (contentId == -1L) return;
        if (isContent) getContentMeta(contentId)
        else getClipMeta(contentId)

    }

    private val _reviewMeta = MutableLiveData<ReviewMeta>()
    val reviewMeta: LiveData<ReviewMeta> = _reviewMeta

    private fun getContentMeta(id: Long) {
        _getContentMeta(id) { meta ->
            meta?.run {
                // A null result leaves the previous value in place, so observers are not notified.
                _reviewMeta.value = meta
            }
        }
    }

    private fun getClipMeta(id: Long) {
        _getClipMeta(id) { meta ->
            meta?.run {
                _reviewMeta.value = meta
            }
        }
    }

    // paging
    fun getReviews(limit: Int = 20, page: Int) {
        // `limit` has a default, but `page` comes after it and has none, so Kotlin callers must
        // name `page` to use the default of 20.
        if (isContent) contentPaging(limit, page)
        else clipPaging(limit, page)
    }

    private val _paging = MutableLiveData<ReviewResponse>()
    val paging: LiveData<ReviewResponse> = _paging

    private fun clipPaging(limit: Int, page: Int) {
        _getReviewClipList(contentId, limit, orderType, page, isFilters) { response: ReviewResponse? ->
            response?.run {
                // A null response posts nothing, and the screen keeps the page it last showed.
                _paging.value = response
            }
        }
    }

    private fun contentPaging(limit: Int, page: Int) {
        _getReviewCommentList(contentId, limit, orderType, page, isFilters) { response: ReviewResponse? ->
            response?.run {
                _paging.value = response
            }
        }
    }

    fun unlike(id: Long, callback: (Int) -> Unit, onFailure: () -> Unit) {
        // A null `like_count` is reported as 0, and a null response calls neither `callback` nor
        // `onFailure`.
        _like(id, false, { response: ReviewLikeResponse? ->
            response?.run { callback.invoke(response.like_count ?: 0) }
        }, onFailure)
    }

    fun like(id: Long, callback: (Int) -> Unit, onFailure: () -> Unit) {
        _like(id, true, { response: ReviewLikeResponse? ->
            response?.run { callback.invoke(response.like_count ?: 0) }
        }, onFailure)
    }

    fun report(commentId: Long, callback: () -> Unit, onFailure: () -> Unit) {
        _report(commentId, { callback.invoke() }, onFailure)
    }

    fun delete(commentId: Long, callback: () -> Unit, onFailure: () -> Unit) {
        _delete(commentId, { callback.invoke() }, onFailure)
    }

    fun getComment(
            commentId: Long,
            callback: (ReviewListType.Review) -> Unit,
            onFailure: () -> Unit
    ) {
        when (isContent) {
            true -> {
                _getReviewComment(contentId, commentId, { review: ReviewListType.Review? ->
                    review?.run {
                        // The flag stays set only on others' reviews. With `is_spoiler` true and
                        // `user.id` equal to the current id, the result is false. With a null
                        // `user`, the `let` gives null, and `!= true` keeps the result true.
                        val isSpoiler =
                                is_spoiler == true && user?.let { it.id == Pref.welaaaUserId.toInt() } != true
                        callback.invoke(this.copy(is_spoiler = isSpoiler))
                    }
                }, onFailure)
            }
            else -> {
                // Clip reviews are returned as received, with no spoiler rewrite, and a null
                // response calls nothing.
                APIReviewClip.Request().send(contentId, commentId, this,
                        object : APIClient.Result<ReviewListType.Review> {
                            override fun onSuccess(code: Int, response: ReviewListType.Review?) {
                                response?.run { callback.invoke(this) }
                            }

                            override fun onFailure(code: Int, message: String): Boolean {
                                onFailure.invoke()
                                return true
                            }
                        })
            }
        }
    }

    fun setOrderType(orderType: Common.ReviewOrderType) {
        this.orderType = orderType
        // Starts again from page 1 with a limit of 20, so `paging` then holds the first page in
        // the new order.
        getReviews(20, 1)
    }


}
