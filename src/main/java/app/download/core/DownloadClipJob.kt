/*
 * Finishes a completed download by getting play info for the clip's content code, either from
 * DownloadManager2's playInfoMap or from a request, then fetching the clip's play data and saving
 * its metadata. It then marks the clip complete on the main thread. Each API request is turned
 * into a suspending call through a callback that resumes the continuation.
 */
package app.download.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.connection.request.APIPlayContentsInfo
import kr.co.quasanex.youngkangapp.connection.request.APIPlayData
import kr.co.quasanex.youngkangapp.connection.request.PlayClipData
import kr.co.quasanex.youngkangapp.connection.request.PlayInfoData
import playback.PlaybackController

suspend fun downloadClipJob(id: String, manager: DownloadManager2, uri: String) {
    // The content code is the text before the first underscore, so "A12_3" gives "A12"; an id with
    // no underscore is used whole.
    val contentCode = id.split("_").firstOrNull()
    val playInfo = contentCode?.let {
        DownloadManager2.instance.playInfoMap[it] ?: suspendCancellableCoroutine<PlayInfoData?> { continuation ->
            val request = APIPlayContentsInfo.Request()
            request.contentCode = it
            request.send(
                PlaybackController.instance,
                PlayInfoCallback(continuation, it)
            )
        }
    }
    // When play info or clip data is null, nothing is saved and removeClipJob is skipped, so the
    // clip stays in drmQueue.
    if (playInfo != null) {
        val clipData = suspendCancellableCoroutine<PlayClipData?> { continuation ->
            val request = APIPlayData.Request()
            request.clipId = id
            request.send(
                PlaybackController.instance,
                PlayClipResultCallback(continuation)
            )
        }
        if (clipData != null) {
            manager.saveMetadata(id, clipData, uri, true)
            // removeClipJob runs only after saveMetadata has returned.
            withContext(Dispatchers.Main) {
                removeClipJob(manager, id)
            }
        }
    }
}
