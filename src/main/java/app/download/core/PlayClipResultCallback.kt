/*
 * Resumes the clip play-data request made in downloadClipJob, with the data on success or null on
 * failure. Unlike PlayClipCallback, a failure leaves other downloads running.
 */
package app.download.core

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.PlayClipData

class PlayClipResultCallback(
    private val continuation: CancellableContinuation<PlayClipData?>
) : APIClient.Result<Any?> {
    override fun onFailure(resultCode: Int, message: String): Boolean {
        if (continuation.isActive) {
            continuation.resume(null)
        }
        return false
    }

    override fun onSuccess(event: Int, data: Any?) {
        if (continuation.isActive) {
            // A value of another type makes this cast throw inside the callback, not in the
            // waiting coroutine.
            continuation.resume(data as PlayClipData?)
        }
    }
}
