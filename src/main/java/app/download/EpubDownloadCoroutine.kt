/*
 * Starts a DRM EPUB download for the service's current book and file codes, then collects its
 * states until the flow ends; each call makes a fresh progress counter that it shares with the
 * collector.
 */
package app.download

import kotlin.jvm.internal.Ref
import kr.co.quasanex.youngkangapp.connection.request.APIEpubDownload
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService

internal class EpubDownloadCoroutine(
    private val requestKey: String,
    private val service: EpubDownloadService,
    private val forceDownload: Boolean
) {
    suspend operator fun invoke(): Unit {
        val lastPercent = Ref.IntRef()
        val request = APIEpubDownload.Request().apply {
            isDrm = true
            contentCode = service.bookCode
            fileCode = service.fileCode
        }

        // forceDownload becomes the collector's reportProgress argument.
        request.send(requestKey).collect(
            DownloadStateCollector(service, lastPercent, forceDownload)
        )
    }
}
