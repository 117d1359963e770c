/*
 * Adapts a review-delete API result into two plain lambdas: onSuccess casts the untyped result to
 * ReviewDeleteResponse? and passes it on, while onFailure runs failureHandler and reports false to
 * APIClient.
 */
package app.review.callback

import kotlin.Function1
import kotlin.Function0
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewDeleteResponse

/**
 * 리뷰 삭제 콜백
 *
 */
class ReviewDeleteCallback(
    val successHandler: Function1<@JvmWildcard ReviewDeleteResponse?, Unit>,
    val failureHandler: Function0<Any?>
) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        failureHandler.invoke()
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        // A null result reaches the handler as null; a non-null value of another type makes this
        // cast throw ClassCastException before the handler runs.
        successHandler.invoke(result as ReviewDeleteResponse?)
    }
}
