/*
 * Saves a new DRM key set id for the fragment's current content. It records the id on the
 * fragment, then writes it into the download index. An existing download keeps its state and
 * timing, while a missing one is added as a new entry. onComplete runs only after putDownload
 * returns.
 */
package playback2

import android.net.Uri
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import downloads.DownloadRegistry
import kotlinx.coroutines.CoroutineScope

class DrmKeySetStorer(
    val manager: PlayerControlFragment,
    val keySetId: ByteArray,
    val onComplete: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        manager.keySetId = keySetId
        val drmManager = manager.drmManager
        val downloadIndex = DownloadRegistry.getInstance()
            .getDownloadManager(drmManager.context).downloadIndex as WritableDownloadIndex
        val content = drmManager.content
        val download = DownloadRegistry.getInstance().getDownload(content)
        // Keep the stored download with the new key set id, or register a new queued one
        val updated = if (download != null) {
            Download(
                download.request.copyWithKeySetId(keySetId),
                download.state,
                download.startTimeMs,
                download.updateTimeMs,
                download.contentLength,
                download.stopReason,
                download.failureReason
            )
        } else {
            // Backdates the new entry by 86400000 ms (24 hours), and its update time is 3000 ms
            // after that start.
            val startTimeMs = System.currentTimeMillis() - 86400000
            // The request id falls back to the URL when contentId is null, and throws if the URL
            // is null too. The URI is always parsed from the URL.
            val id = content.contentId ?: content.url!!
            val request = DownloadRequest.Builder(id, Uri.parse(content.url))
                .setKeySetId(keySetId)
                .setData(id.toByteArray())
                .build()
            // State 0 with contentLength -1 marks the entry as queued with unknown length, and
            // with no stop or failure reason.
            Download(request, 0, startTimeMs, startTimeMs + 3000, -1L, 0, 0)
        }
        // putDownload replaces any entry that has the same request id.
        downloadIndex.putDownload(updated)
        onComplete()
    }
}
