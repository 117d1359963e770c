/*
 * Bridges an APIClient request into a suspended coroutine that waits for an
 * AppRatingStatusResponse. Success resumes it with the cast result and failure resumes it with
 * null. The shared AtomicBoolean lets only the first of these calls resume the continuation.
 */
package app.content

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.in_app_review.model.AppRatingStatusResponse

class AppRatingCallback(
    private val ratingFlag: AtomicBoolean,
    private val continuation: CancellableContinuation<AppRatingStatusResponse?>
) : APIClient.Result<Any?> {
    override fun onSuccess(statusCode: Int, result: Any?) {
        val response = result as AppRatingStatusResponse?
        if (ratingFlag.compareAndSet(false, true)) {
            continuation.resume(response)
        }
    }

    override fun onFailure(statusCode: Int, message: String): Boolean {
        if (ratingFlag.compareAndSet(false, true)) {
            continuation.resume(null)
        }
        return true
    }
}
