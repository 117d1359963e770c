/*
 * Turns a rental-limit API reply into a Boolean that resumes a waiting coroutine, where true means
 * the limit is reached. A null response and any failure both resume with true, so the waiting side
 * treats them as a reached limit.
 */
package app.playback

import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.epub.RentalLimitResponse
import kotlin.coroutines.resume

internal class RentalLimitCallback(
    private val continuation: CancellableContinuation<Boolean>,
) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, o: Any?) {
        val isReachedLimit = (o as RentalLimitResponse?)?.is_limit_exceeded ?: true
        continuation.resume(isReachedLimit)
    }

    override fun onFailure(code: Int, message: String): Boolean {
        continuation.resume(true)
        return true
    }
}
