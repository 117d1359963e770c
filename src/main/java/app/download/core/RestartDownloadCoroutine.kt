package app.download.core

import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService

// Starts the download flow again for the given clip
class RestartDownloadCoroutine(
    private val service: DownloadService,
    private val clipCode: String
) {
    suspend operator fun invoke() {
        // Re-fetches clip info instead of reusing earlier data.
        DownloadService.fetchClipAndStart(service, clipCode)
    }
}
