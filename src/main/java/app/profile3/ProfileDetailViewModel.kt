package app.profile3

import androidx.lifecycle.MutableLiveData
import app.detail4.ResultLambda
import kr.co.quasanex.youngkangapp.scene.viewModel.review.ReviewBaseViewModel
import app.review.callback.ReviewResponseCallback
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIBookmark
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfileCommentPaging
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfileStarPaging
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewLike
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewUnLike
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewReport
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewLikeResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewReportBody
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewReportResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

class ProfileDetailViewModel : ReviewBaseViewModel() {
    /* ---------------------------- Base & Input ---------------------------- */
    var memberId: Int? = null
    /**
     * Null until set by the screen; isOtherUser treats null as false.
     */
    var isMyProfile: Boolean? = null
    /**
     * Page size shared by the comment and star requests; bookmark requests do not set it.
     */
    val pageSize = 30

    val commentsMutable = MutableLiveData<Any>()
    val comments: MutableLiveData<Any> = commentsMutable

    val starsMutable = MutableLiveData<Any>()
    val stars: MutableLiveData<Any> = starsMutable

    val bookmarksMutable = MutableLiveData<Any>()
    val bookmarks: MutableLiveData<Any> = bookmarksMutable

    /* ---------------------------- Sort option ------------------------------ */
    val orderMutable = MutableLiveData<Any>()
    val order: MutableLiveData<Any> = orderMutable

    fun loadComments(page: Int) {
        // A missing member id is sent as 0.
        val id = memberId ?: 0
        // Newer order is used until a sort option has been set.
        val orderType = order.value as Common.OrderType? ?: Common.OrderType.newer
        val callback = ResultLambda(this, 26)
        val request = APIProfileCommentPaging.Request()
        request.send(id, pageSize, orderType, page, this, ReviewResponseCallback(callback))
    }

    fun loadStars(page: Int) {
        val request = APIProfileStarPaging.Request()
        request.send(
            memberId ?: 0, pageSize,
            order.value as Common.OrderType? ?: Common.OrderType.newer,
            page,
            this,
            StarCallback(this)
        )
    }

    /**
     * True only when flagged as own profile while the id differs from the stored user id; a
     * non-numeric stored id throws.
     */
    fun isOtherUser() = isMyProfile == true && memberId != Pref.welaaaUserId.toInt()

    fun loadBookmarks(page: Int) {
        val request = APIBookmark.Request()
        // Bookmarks send the order's name, defaulting to "newer".
        request.order = (order.value as Common.OrderType?)?.name ?: "newer"
        request.memberId = memberId ?: 0
        request.page = page
        request.send(this, PageCallback(page, this))
    }

    /**
     * Publishing a new order does not reload anything; callers must reload the lists.
     */
    fun setOrder(type: Common.OrderType) {
        orderMutable.value = type
    }

    /** The profile's bookmark tab (ProfileTabFragment) pages through the bookmarks. */
    fun requestActivities(page: Int) = loadBookmarks(page)

    /** The bookmark tab is hidden under the same rule as the star list. */
    fun isActivityHidden() = isOtherUser()

    /** [commentsMutable] under the name the comment page callback (ResultLambda 26) posts to. */
    val reviewResponse = commentsMutable

    /** Fetches review [commentId] of content [contentId] again after an edit; [onResult] gets it. */
    fun updateReview(contentId: Long, commentId: Long, onResult: (Any?) -> Any?, onFailure: () -> Any?) =
        _getReviewComment(contentId, commentId, { onResult(it) }, { onFailure() })

    /**
     * Loads the first page of the user's reviews in [order] into [stars] ([reset] starts the list
     * over); an empty review stands first for the list's sort header, as the star list does.
     */
    fun getReviews(reset: Boolean, order: Common.OrderType) {
        if (reset) starsMutable.value = null
        APIProfileCommentPaging.Request().send(memberId ?: 0, pageSize, order, 1, this, object : APIClient.Result<ReviewResponse> {
            override fun onSuccess(code: Int, response: ReviewResponse?) {
                reviewPage = response
                starsMutable.value = response?.items?.takeIf { it.isNotEmpty() }?.let { listOf(ReviewListType.Review()) + it }
            }
            override fun onFailure(code: Int, message: String): Boolean = false
        })
    }

    /** The page [getReviews] read last, with its paging (the total the list's sort header shows). */
    var reviewPage: ReviewResponse? = null

    /** Likes ([like]) or unlikes review [commentId]; [onFailed] gets the server's code and message. */
    fun likeReview(commentId: Long, like: Boolean, onSuccess: () -> Unit, onFailed: (Int, String) -> Unit) {
        val result = object : APIClient.Result<ReviewLikeResponse> {
            override fun onSuccess(code: Int, response: ReviewLikeResponse?) = onSuccess.invoke()
            override fun onFailure(code: Int, message: String): Boolean { onFailed.invoke(code, message); return true }
        }
        if (like) APIReviewLike.Request().send(commentId, this, result)
        else APIReviewUnLike.Request().send(commentId, this, result)
    }

    /** Reports review [commentId] (the comment-report request). */
    fun reportReview(commentId: Long, onSuccess: () -> Unit, onFailed: (Int, String) -> Unit) =
        APIReviewReport.Request().send(ReviewReportBody(commentId), this, object : APIClient.Result<ReviewReportResponse> {
            override fun onSuccess(code: Int, response: ReviewReportResponse?) = onSuccess.invoke()
            override fun onFailure(code: Int, message: String): Boolean { onFailed.invoke(code, message); return true }
        })

    /** Flags review [commentId] as a spoiler ([setSpoiler]) or hides it, through the same report request the detail's spoiler/report confirms use. */
    fun spoilerReview(commentId: Long, setSpoiler: Boolean, onSuccess: () -> Unit, onFailed: (Int, String) -> Unit) =
        reportReview(commentId, onSuccess, onFailed)

    /** Set when the profile's review list is known to be empty; the list then shows its empty text. */
    var isEmpty = false

    /** Nickname of the profile shown; the profile screen sets it once its profile has loaded. */
    var nickname: String? = null

    /** The profile the lists belong to: [nickname] and [memberId]. */
    val profileInfo get() = ProfileInfo(nickname, memberId)

    /** The review list's page loader (the star reviews, [loadStars]). */
    fun loadPage(page: Int) = loadStars(page)
}
