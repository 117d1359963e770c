/*
 * Suspends in a loop, checking the download's status every 500 ms. While the status stays 2 and
 * task.h.a has grown since the last check, it calls drmHelper.updateProgress on the main thread.
 */
package app.drm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun pollDownloadProgress(task: androidx.media3.exoplayer.offline.Download, drmHelper: DrmHelper) {
    val interval = 500L
    var position = task.h.a

    while (true) {
        val status: Int = task.b

        if (status != 2) {
            break
        }
        val now = task.h.a
        if (position < now) {
            withContext(Dispatchers.Main) { drmHelper.updateProgress(task) }
            position = task.h.a
        }

        delay(interval)
    }
}
