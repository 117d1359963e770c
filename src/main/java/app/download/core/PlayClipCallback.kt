/*
 * Turns an API callback into the result of a suspended clip play-data request. Success resumes
 * with the value cast to PlayClipData, and failure cancels all downloads in the service and
 * resumes with null.
 */
package app.download.core

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.PlayClipData
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService

class PlayClipCallback(
    private val continuation: CancellableContinuation<PlayClipData?>,
    private val service: DownloadService
) : APIClient.Result<Any?> {
    override fun onFailure(errorCode: Int, message: String): Boolean {
        service.cancelAll()
        // isActive keeps a cancelled or already-resumed continuation from being resumed.
        if (continuation.isActive) {
            continuation.resume(null)
        }
        return false
    }

    override fun onSuccess(status: Int, value: Any?) {
        if (continuation.isActive) {
            continuation.resume(value as PlayClipData?)
        }
    }
}
