package app.review.callback

import kotlin.jvm.functions.Function1 as ClickAction
import kotlin.jvm.functions.Function0 as NoArgCallback
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewReportResponse

/**
 * 리뷰 신고를 위한 콜백
 *
 */
class ReviewReportCallback(
    val successHandler: ClickAction<@JvmWildcard ReviewReportResponse?, Unit>,
    val failureHandler: NoArgCallback<Any?>
) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        // Runs the failure handler, then returns true regardless of code.
        failureHandler.invoke()
        return true
    }

    override fun onSuccess(code: Int, result: Any?) {
        // Smart-casts result for the handler; a non-null value of another type throws.
        result as ReviewReportResponse?
        successHandler.invoke(result)
    }
}
