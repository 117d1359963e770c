/*
 * Backs a user's profile content tabs: their comments, star ratings and bookmarks. Each list is
 * loaded one page at a time and posted to its own LiveData. Callers set the user id, official flag
 * and order type first. Every request reads these values at send time and uses 0 for a missing
 * user id and newer for a missing order. Like, unlike, delete, report and single-comment fetches
 * reuse ReviewBaseViewModel helpers and hand plain values back through callbacks.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIBookmark
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfileStarPaging
import kr.co.quasanex.youngkangapp.connection.request.profile.model.StarResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse
import kr.co.quasanex.youngkangapp.scene.viewModel.review.ReviewBaseViewModel

class ProfileContentsViewModel: ReviewBaseViewModel() {
    /**
     * Page size sent with comment and star requests; the bookmark request built here sets no size.
     */
    private val limit = 30
    private var isOfficial: Boolean? = null
    private var userId: Int? = null

    private val _orderType = MutableLiveData<Common.OrderType>()
    val orderType: LiveData<Common.OrderType> = _orderType

    private val _starPaging = MutableLiveData<StarResponse>()
    val starPaging: LiveData<StarResponse> = _starPaging

    private val _reviewPaging = MutableLiveData<ReviewResponse>()
    val reviewPaging: LiveData<ReviewResponse> = _reviewPaging

    fun delete(commentId: Long, itemCount: Int?, callback: () -> Unit, onFailure: () -> Unit) {
        _delete(commentId, { callback.invoke() }, onFailure)
    }

    fun getComment(contentId: Long, commentId: Long, callback: (ReviewListType.Review) -> Unit, onFailure: () -> Unit) {
        // A null result is dropped, so neither the success callback nor onFailure runs in that
        // case.
        _getReviewComment(contentId, commentId, {
            it?.let { comment ->
                // 스포일러 댓글 여부 판정
                val hasSpoiler = comment.is_spoiler ?: false
                // A spoiler stays hidden only on other people's comments. For example, is_spoiler
                // true with author id 5 and stored user id 5 gives false, so authors see their own
                // text. A null author or a different id keeps it true.
                val isSpoiler = hasSpoiler && comment.user?.let { user -> user.id == Pref.welaaaUserId.toInt() } != true

                callback(comment.copy(is_spoiler = isSpoiler))
            }
        }, onFailure)
    }

    private val _bookmark = MutableLiveData<UserActivityResponse>()
    val bookmark: LiveData<UserActivityResponse> = _bookmark

    fun getProfileCommentList(page: Int) {
        // Only non-null responses are posted; an empty page still posts, so observers can detect
        // the end of the list.
        _getProfileCommentList(userId?: 0, limit, this.orderType.value?: Common.OrderType.newer, page, {
            if (it != null) {
                _reviewPaging.postValue(it)
            }
        })
    }

    fun getProfileStarList(page: Int) {
        val request = APIProfileStarPaging.Request()
        // Sends the same user id, page size, order and page as the comment list, so both tabs page
        // the same way.
        request.send(userId?: 0, limit, this.orderType.value?: Common.OrderType.newer, page, this, object: APIClient.Result<StarResponse> {
            override fun onSuccess(code: Int, response: StarResponse?) {
                if (response != null) {
                    _starPaging.postValue(response)
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * True only when the profile is flagged official and is not the signed-in user's own. A null
     * flag counts as not official.
     */
    val isBlockView: Boolean
        get() = isOfficial == true && userId != Pref.welaaaUserId.toInt()

    fun like(id: Long, callback: (Int) -> Unit, onFailure: () -> Unit) {
        // Reports the new like count, using 0 when the response has none; a null response calls
        // neither callback.
        _like(id, true, {
            it?.let { response ->
                callback(response.like_count ?: 0)
            }
        }, onFailure)
    }

    fun loadBookmark(page: Int) {
        val request = APIBookmark.Request().apply {
            // Sends the order as the enum's name and defaults to "newer", matching the
            // OrderType.newer default used by the other lists.
            order = orderType.value?.name ?: "newer"
            memberId = userId?: 0
            this.page = page
        }
        request.send(this, object: APIClient.Result<UserActivityResponse> {
            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }

            override fun onSuccess(code: Int, response: UserActivityResponse?) {
                response?.let {
                    // Stamps the requested page onto the response, so observers get the page
                    // number together with the items.
                    it.page = page
                    _bookmark.postValue(it)
                }
            }
        })
    }

    fun report(commentId: Long, callback: () -> Unit, onFailure: () -> Unit) {
        _report(commentId, { callback.invoke() }, onFailure)
    }

    fun setOfficial(isOfficial: Boolean?) {
        this.isOfficial = isOfficial
    }

    fun setOrderType(orderType: Common.OrderType) {
        // Assigning value requires the main thread, unlike the postValue calls used for results.
        // Changing the order does not reload anything, so callers must request page data again.
        _orderType.value = orderType
    }

    fun setUserId(userId: Int?) {
        // Only stores the id; lists already loaded stay as they are until the next page request.
        this.userId = userId
    }

    fun unlike(id: Long, callback: (Int) -> Unit, onFailure: () -> Unit) {
        _like(id, false, { response ->
            response?.let {
                // Unlike mirrors like: it reports the updated count or 0 when the response omits
                // it.
                callback(it.like_count ?: 0)
            }
        }, onFailure)
    }

}
