/*
 * Bridges an API callback into a suspended coroutine. Each outcome resumes the continuation once,
 * and failure resumes with null so that the caller treats it as no popup.
 */
package app.navigation

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.in_app_review.model.AppRatingStatusResponse

class RatingStatusCallback(continuation: Continuation<AppRatingStatusResponse?>) : APIClient.Result<Any?> {
    val continuation = continuation;
    override fun onFailure(errorCode: Int, message: String): Boolean {
        continuation.resume(null)
        return false
    }
    override fun onSuccess(code: Int, data: Any?) {
        // Null data resumes with null, just like a failure.
        continuation.resume(data as AppRatingStatusResponse?)
    }
}
