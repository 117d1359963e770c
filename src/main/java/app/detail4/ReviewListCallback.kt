/*
 * Passes API results to two lambdas: a non-null Review goes to onReview, a null result is dropped,
 * and any failure calls onError.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

/**
 * 리뷰 조회 콜백.
 */
class ReviewListCallback(
    private val onReview: (ReviewListType.Review) -> Unit,
    private val onError: () -> Unit
) : APIClient.Result<Any?> {
    override fun onSuccess(tag: Int, result: Any?) {
        (result as ReviewListType.Review?)?.let { onReview.invoke(it) }
    }

    /**
     * The message is not passed on; onError runs before true is returned.
     */
    override fun onFailure(tag: Int, message: String): Boolean {
        onError()
        return true
    }
}
