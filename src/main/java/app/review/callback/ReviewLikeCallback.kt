/*
 * Bridges a review-like API call to lambdas: the result is cast to ReviewLikeResponse? for
 * successHandler, and a failure runs failureHandler, then returns true to APIClient.
 */
package app.review.callback

import kotlin.Function1
import kotlin.Function0
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewLikeResponse

/**
 * 리뷰 좋아요를 위한 콜백
 *
 */
class ReviewLikeCallback(
    val successHandler: Function1<@JvmWildcard ReviewLikeResponse?, Unit>,
    val failureHandler: Function0<Any?>
) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        failureHandler.invoke()
        return true
    }

    override fun onSuccess(code: Int, result: Any?) {
        // A null result passes through; a result of another type throws ClassCastException.
        successHandler.invoke(result as ReviewLikeResponse?)
    }
}
