/*
 * Runs releaseDownloaderJob on the main thread and suspends the caller until it has stopped the
 * service.
 */
package app.download.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService

suspend fun launchReleaseJob(service: DownloadService) {
    withContext(Dispatchers.Main) {
        releaseDownloaderJob(service)
    }
}
