/*
 * Bridges an APIClient callback into a suspended coroutine by resuming the given continuation once
 * per call.
 */
package kr.co.quasanex.youngkangapp.scene

import kotlin.coroutines.Continuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.in_app_review.model.AppRatingStatusResponse

class AppRatingStatusCallback(private val continuation: Continuation<AppRatingStatusResponse?>) :
    APIClient.Result<AppRatingStatusResponse> {
    /**
     * A successful call resumes with the response, which may itself be null.
     */
    override fun onSuccess(code: Int, response: AppRatingStatusResponse?) {
        continuation.resumeWith(Result.success(response))
    }

    /**
     * A failure resumes with null rather than an exception, so the caller cannot tell a failure
     * from an empty success.
     */
    override fun onFailure(code: Int, message: String): Boolean {
        continuation.resumeWith(Result.success(null))
        return false
    }
}
