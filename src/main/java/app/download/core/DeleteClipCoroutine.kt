/*
 * Stops and removes the service's DRM SDK download (both skipped when the SDK is null), then runs
 * deleteLocalSmi and deleteClipData for the clip code.
 */
package app.download.core

import kr.co.quasanex.youngkangapp.offline.OffLineManager
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService

class DeleteClipCoroutine(private val service: DownloadService, private val clipCode: String) {
    suspend operator fun invoke() {
        service.widevineSdk?.stop()
        service.widevineSdk?.remove()
        OffLineManager.deleteLocalSmi(clipCode)
        OffLineManager.deleteClipData(clipCode)
    }
}
