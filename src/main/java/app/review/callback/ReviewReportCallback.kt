/*
 * Connects a review-report API call to lambdas: success delivers the result as
 * ReviewReportResponse?, and failure runs failureHandler without its code or message, then returns
 * true to APIClient.
 */
package app.review.callback

import kotlin.Function1
import kotlin.Function0
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewReportResponse

/**
 * 리뷰 신고를 위한 콜백
 *
 */
class ReviewReportCallback(
    val successHandler: Function1<@JvmWildcard ReviewReportResponse?, Unit>,
    val failureHandler: Function0<Any?>
) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        failureHandler.invoke()
        return true
    }

    override fun onSuccess(code: Int, result: Any?) {
        // This standalone cast smart-casts result for the call below; null passes through, and
        // another type throws ClassCastException.
        result as ReviewReportResponse?
        successHandler.invoke(result)
    }
}
