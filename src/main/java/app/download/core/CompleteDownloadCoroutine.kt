/*
 * Finishes the current clip: marks the service queue COMPLETE and announces the finished code,
 * releases the DRM SDK, then writes the next queued code into the shared reference so its other
 * holders see it, and starts that clip.
 */
package app.download.core

import kotlin.jvm.internal.Ref.ObjectRef
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService

class CompleteDownloadCoroutine(private val service: DownloadService, private val clipCodeRef: ObjectRef<String>) {
    suspend operator fun invoke() {
        val completedCode = clipCodeRef.element
        val s = service

        // Set completion state in the queue
        val queue = s.queue
        queue.state = DownloadState2.COMPLETE
        queue.notifyState(DownloadState2.COMPLETE, completedCode)

        // Release the DRM SDK instance
        try {
            val sdk = s.widevineSdk
            if (sdk != null) sdk.release()
            s.widevineSdk = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Move to next item in queue
        val nextCode = s.queue.metadataQueue.getOrNull(0) ?: ""
        clipCodeRef.element = nextCode
        DownloadService.fetchClipAndStart(s, nextCode)
    }
}
