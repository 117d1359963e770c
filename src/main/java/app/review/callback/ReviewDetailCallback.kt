/*
 * Unwraps a single-review API result for the caller: onSuccess hands the result to successHandler
 * as ReviewListType.Review?, and onFailure runs failureHandler, then answers true to APIClient.
 */
package app.review.callback

import kotlin.Function1
import kotlin.Function0
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

/**
 * 단건 리뷰를 받는 콜백
 *
 */
class ReviewDetailCallback(
    val successHandler: Function1<@JvmWildcard ReviewListType.Review?, Unit>,
    val failureHandler: Function0<Any?>
) : APIClient.Result<Any?> {

    override fun onFailure(code: Int, message: String): Boolean {
        failureHandler.invoke()
        return true
    }

    override fun onSuccess(code: Int, result: Any?) {
        // This standalone cast smart-casts result, so the next call receives it typed; a null
        // result stays null and any other type throws ClassCastException.
        result as ReviewListType.Review?
        successHandler.invoke(result)
    }
}
