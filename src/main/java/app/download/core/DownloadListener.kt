/*
 * Reacts to media3 download state changes for a DownloadManager2, using the request id as the clip
 * code. A stopped or failed download cancels DRM work, and a downloading one is reported as START.
 * A completed one launches downloadClipJob with the request URI to fetch clip data and finish the
 * clip.
 */
package app.download.core

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager.Listener
import androidx.media3.exoplayer.offline.DownloadManager
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import playback.logErrorWithMessage

class DownloadListener(
    private val manager: DownloadManager2
) : Listener {
    /**
     * download.state holds the state code; queued, removing and restarting downloads are ignored.
     */
    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, exception: Exception?) {
        val request = download.request
        val clipCode = request.id
        when (download.state) {
            Download.STATE_STOPPED -> {
                manager.cancelDrm()
            }
            Download.STATE_DOWNLOADING -> {
                manager.notifyState(DownloadState2.START, clipCode)
            }
            Download.STATE_COMPLETED -> {
                val uri = request.uri.toString()
                // The manager's scope is reused while it is active. Once it has been cancelled, a
                // new supervisor scope on the default dispatcher is built so completion work still
                // runs; a failing job there does not cancel its siblings.
                with(
                    if (manager.scope.isActive) manager.scope else CoroutineScope(
                        SupervisorJob() + Dispatchers.Default + CoroutineName("WelaaaDownloadManager")
                    )
                ) {
                    launch {
                        downloadClipJob(clipCode, manager, uri)
                    }
                }
            }
            Download.STATE_FAILED -> {
                exception?.let {
                    // Logging happens only when media3 passes an exception; cancelDrm runs either
                    // way.
                    it.logErrorWithMessage(clipCode)
                }
                manager.cancelDrm()
            }
        }
    }
}
