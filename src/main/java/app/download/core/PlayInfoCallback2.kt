/*
 * Completes a suspended play-info request for one clip code and stores a non-null result in
 * DownloadManager2's shared playInfoMap, where downloadClipJob looks first before making a
 * request. A failure cancels all downloads in the service.
 */
package app.download.core

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.PlayInfoData
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService

class PlayInfoCallback2(
    private val continuation: CancellableContinuation<Unit>,
    private val clipCode: String,
    private val service: DownloadService
) : APIClient.Result<Any?> {
    override fun onFailure(errorCode: Int, message: String): Boolean {
        service.cancelAll()
        if (continuation.isActive) {
            // The continuation resumes with Unit on both failure and success, so the caller can
            // tell the outcome only by whether playInfoMap gained an entry.
            continuation.resume(Unit)
        }
        return false
    }

    override fun onSuccess(status: Int, value: Any?) {
        value?.let {
            DownloadManager2.instance.playInfoMap[clipCode] = it as PlayInfoData
        }
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
