package app.drm

import app.drm.download.DrmEventNotifier
import app.exception.ModifiedDeviceTimeException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.charset.StandardCharsets

/**
 * Clears all period selections, reapplies the built parameters and queues a download request. Any
 * exception but cancellation is reported through DrmEventNotifier, not thrown.
 */
internal suspend fun configureTrackSelection(
    drmHelper: DrmHelper,
    trackInfo: androidx.media3.exoplayer.offline.DownloadHelper,
    dataSource: m4.DataSourceHolder,
    keyIdRef: kotlin.jvm.internal.Ref.ObjectRef<String>,
    keyBytes: ByteArray,
) {
    try {
        val parameters = DrmHelper.buildTrackSelectionParameters(trackInfo, dataSource)
        val periodCount = trackInfo.e()
        for (periodIndex in 0 until periodCount) {
            trackInfo.c()

            // Every period is cleared before any period gets the new parameters.
            for (rendererIndex in 0 until trackInfo.d.p()) {
                trackInfo.m[periodIndex][rendererIndex].clear()
            }

        }

        val periodCount2 = trackInfo.e()
        for (periodIndex in 0 until periodCount2) {
            trackInfo.b(periodIndex, parameters)
        }

        // The same key id is passed both as a string and as its UTF-8 bytes.
        val trackKey = trackInfo.d(
            keyIdRef.element,
            keyIdRef.element.toByteArray(StandardCharsets.UTF_8)
        )

        val request: X0.p_2 = trackKey.a(keyBytes)
        // addDownload runs on Dispatchers.Default, and the function resumes on the caller's
        // context afterwards.
        withContext(Dispatchers.Default) {
            drmHelper.addDownload(request)
        }

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Cancellation is rethrown above, so only other failures are reported as a
        // configuration error.
        DrmEventNotifier.Companion.getInstance().notifyError(
            drmHelper.content,
            ModifiedDeviceTimeException("Failed to configure track selection: ${e.message}")
        )
    }
}
