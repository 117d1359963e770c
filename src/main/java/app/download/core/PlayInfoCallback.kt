/*
 * Adapts APIClient's callback interface for a suspended request: a failure resumes the waiter with
 * null instead of an exception, and a null success body resumes with null without touching the
 * cache.
 */
package app.download.core

import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.PlayInfoData

// Caches the fetched play info and resumes the waiting coroutine
class PlayInfoCallback(
    val continuation: CancellableContinuation<PlayInfoData?>,
    val clipCode: String
) : APIClient.Result<Any?> {

    override fun onSuccess(statusCode: Int, data: Any?) {
        // Any non-null data that is not PlayInfoData throws ClassCastException here.
        val result = data as PlayInfoData?
        if (result != null) {
            DownloadManager2.playInfoMap[clipCode] = result
        }
        // isActive skips resuming a cancelled continuation, so a late response after cancellation
        // is only cached.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }

    override fun onFailure(statusCode: Int, message: String): Boolean {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(null))
        }
        return false
    }
}
