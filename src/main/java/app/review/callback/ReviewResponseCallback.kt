/*
 * Passes a review-list response to a ResultLambda: the untyped result is cast to ReviewResponse?
 * on success, while failures are dropped and false is returned.
 */
package app.review.callback

import app.detail4.ResultLambda
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse

/**
 * 리뷰 리스트를 받는 콜백
 *
 */
class ReviewResponseCallback(
    val successHandler: ResultLambda
) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        // Smart-casts result so successHandler receives it typed; a null result stays null.
        result as ReviewResponse?
        successHandler.invoke(result)
    }

}
