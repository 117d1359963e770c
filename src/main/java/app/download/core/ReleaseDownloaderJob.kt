/*
 * Shuts down the download service by cancelling queued work, pausing, then stopping and releasing
 * the Widevine SDK and clearing its field. stopSelf is called on every path.
 */
package app.download.core

import com.doverunner.widevine.sdk.DrWvSDK
import kotlinx.coroutines.delay
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService

suspend fun releaseDownloaderJob(service: DownloadService) {
    service.queue.cancelQueued()
    val sdk: DrWvSDK? = service.widevineSdk
    try {
        if (sdk == null) {
            service.stopSelf()
            return
        }
        // If the coroutine is cancelled here, delay throws, and the catch stops the service
        // without releasing the SDK.
        delay(300)
    } catch (e: Exception) {
        service.stopSelf()
        return
    }
    try {
        (sdk as DrWvSDK).stop()
        sdk.release()
        service.widevineSdk = null
    } catch (e: Exception) {
        // Release failures are ignored; the service is stopped either way.
    }
    service.stopSelf()
}
