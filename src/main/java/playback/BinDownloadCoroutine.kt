/*
 * Suspends until the download of the clip's adaptive time-stretch file reports success or failure.
 * It stores that outcome in aiSpeedApplied, then reapplies the saved play speed and refreshes
 * metadata, passing callback on.
 */
package playback

import download.BinDownloadCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.APIBinDownload
import kr.co.quasanex.youngkangapp.connection.request.PlayClipData

suspend fun PlaybackController.binDownloadCoroutine(
   clipData: PlayClipData,
   callback: (Boolean) -> Unit) {
    val url = clipData.adaptive_time_stretch_url ?: ""
    // A null or empty URL resumes with false at once, so no request is sent and aiSpeedApplied
    // becomes false.
    val isBinDownloadSuccess = suspendCancellableCoroutine<Boolean> { cont ->
        if (url.isEmpty()) {
            cont.resume(false)
        }
        else {
            val request = APIBinDownload.Request(url)
            request.send(BinDownloadCallback(cont))
        }
    }

    // AI배속 여부
    aiSpeedApplied = isBinDownloadSuccess
    setPlaySpeed(Pref.welaaaPlaySpeedrate)
    updateMetadata(callback)
}
