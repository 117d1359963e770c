/*
 * Holds the detail-screen state for one piece of content: its detail data, the user's rating, the
 * reading summary and a page of reading history. Each is kept in a private MutableLiveData and
 * exposed read-only. Every method sends one request, passing itself along, and writes the result
 * into its LiveData inside the callback. Most of them ignore a null response, so the previous
 * value stays. The two status-update methods call loadReadingSummary on success, so readingSummary
 * refreshes after a status change without a separate call.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.connection.request.detail.APIReadingHistory
import kr.co.quasanex.youngkangapp.connection.request.detail.APIReadingStatusUpdateFinished
import kr.co.quasanex.youngkangapp.connection.request.detail.APIReadingStatusUpdateProgress
import kr.co.quasanex.youngkangapp.connection.request.detail.APIReadingSummary
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingHistoryResponse
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewRatingDelete
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewRatingInfo
import kr.co.quasanex.youngkangapp.connection.request.review.APIReviewRatingRegister
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo
import kr.co.quasanex.youngkangapp.R
class PrivaDexViewModel : WelaaaBaseViewModel() {
    /**
     * Unlike the other holders, this one can be set to null, because loadReadingHistory assigns
     * the response without a null check.
     */
    private val _readingHistory = MutableLiveData<ReadingHistoryResponse?>()
    val readingHistory : LiveData<ReadingHistoryResponse?> get() = _readingHistory

    private val _contentDetail = MutableLiveData<APIDetailContent.DetailData?>()
    val contentDetail : LiveData<APIDetailContent.DetailData?> get() = _contentDetail

    /**
     * Written by loadRating, registerRating and deleteRating, so whichever of their callbacks
     * arrives last decides the value observers see.
     */
    private val _rating = MutableLiveData<ReviewRatingInfo?>()
    val rating : LiveData<ReviewRatingInfo?> get() = _rating

    private val _readingSummary = MutableLiveData<ReadingSummaryResponse?>()
    val readingSummary : LiveData<ReadingSummaryResponse?> get() = _readingSummary

    /** 평가 삭제 */
    fun deleteRating(contentId: Int) {
        APIReviewRatingDelete.Request().send(contentId, this,
            object : APIClient.Result<ReviewRatingInfo> {
                // A null response leaves the current rating in place; a non-null one replaces it
                // with what the server returns after the deletion.
                override fun onSuccess(code: Int, response: ReviewRatingInfo?) {
                    response?.let {
                        _rating.value = it
                    }
                }

                // Returns false for every code and changes no local state on failure.
                override fun onFailure(code: Int, message: String): Boolean {
                    return false
                }
            })
    }

    /** 작품 정보 */
    fun loadDetailContent(contentType: Common.ContentType, contentId: Int) {
        // contentType and id travel as properties of the request object and are set here before
        // send.
        val request = APIDetailContent.Request()
        request.contentType = contentType
        request.id = contentId
        request.send(this, object : APIClient.Result<APIDetailContent.DetailData> {
            override fun onSuccess(code: Int, response: APIDetailContent.DetailData?) {
                response?.let {
                    _contentDetail.value = it
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                // Only 404 is handled here: it shows the notFoundMessage snackbar and returns
                // true. Any other code returns false, and _contentDetail keeps its old value.
                when (code) {
                    404 -> {
                        WelaaaSnackBar.make(R.string.notFoundMessage).show()
                        return true
                    }
                }
                return false
            }
        })
    }

    /** 평가 정보 */
    fun loadRating(contentId: Int) {
        APIReviewRatingInfo.Request().send(contentId, this,
            object : APIClient.Result<ReviewRatingInfo> {
                // On any failure the rating is reset to a fresh ReviewRatingInfo(), so observers
                // still receive a value, and true is returned.
                override fun onFailure(code: Int, message: String): Boolean {
                    _rating.value = ReviewRatingInfo()
                    return true
                }

                override fun onSuccess(code: Int, response: ReviewRatingInfo?) {
                    response?.let {
                        _rating.value = it
                    }
                }
            })
    }

    /** 감상 기록 히스토리 */
    fun loadReadingHistory(contentId: Long, page: Int) {
        // contentId is a Long here, while the other loaders take an Int.
        APIReadingHistory.Request().send(contentId, page, this,
            object : APIClient.Result<ReadingHistoryResponse> {
                override fun onSuccess(code: Int, response: ReadingHistoryResponse?) {
                    // A null body clears the previous page for observers instead of keeping it.
                    _readingHistory.value = response
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    return false
                }
            })
    }

    /** 읽기상태 정보 */
    fun loadReadingSummary(contentId: Int) {
        // The request takes a Long id, so the Int contentId is widened with toLong(). Every Int
        // fits in a Long, so no value is lost.
        APIReadingSummary.Request().send(contentId.toLong(), this,
            object : APIClient.Result<ReadingSummaryResponse> {
                override fun onSuccess(code: Int, response: ReadingSummaryResponse?) {
                    response?.let {
                        _readingSummary.value = it
                    }
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    _readingSummary
                    return false
                }
            })
    }

    /** 평가 등록 */
    fun registerRating(contentId: Int, rating: Int) {
        // What lands in _rating is the rating info the server returns, not the local rating
        // argument.
        APIReviewRatingRegister.Request().send(contentId, rating, this, object : APIClient.Result<ReviewRatingInfo> {
            override fun onSuccess(code: Int, response: ReviewRatingInfo?) {
                response?.let {
                    _rating.value = it
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /** 감상종료 */
    fun updateFinished(contentId: Int) {
        val request = APIReadingStatusUpdateFinished.Request()
        request.contentId = contentId
        request.send(this, object : APIClient.Result<Void> {
            override fun onSuccess(code: Int, response: Void?) {
                // The body is Void, so success only triggers a re-fetch of the summary. The new
                // status shows in readingSummary only after that second request succeeds.
                loadReadingSummary(contentId)
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /** 감상중으로 업데이트 */
    fun updateProgress(contentId: Int) {
        val request = APIReadingStatusUpdateProgress.Request()
        request.contentId = contentId
        request.send(this, object : APIClient.Result<Void> {
            override fun onSuccess(code: Int, response: Void?) {
                // Same follow-up as updateFinished: the summary is fetched again so readingSummary
                // reflects the in-progress status.
                loadReadingSummary(contentId)
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }
}
