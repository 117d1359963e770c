/*
 * Forwards review metadata to one lambda: onSuccess casts the result to ReviewMeta? for
 * successHandler, and onFailure only returns false, so the handler's owner gets no failure signal.
 */
package app.review.callback

import kotlin.Function1
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta

/**
 * 리뷰 메타 데이터 콜백
 *
 */
class ReviewMetaCallback(
    val successHandler: Function1<@JvmWildcard ReviewMeta?, Unit>):
    APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        // A null result reaches the handler as null.
        successHandler.invoke(result as ReviewMeta?)
    }
}
