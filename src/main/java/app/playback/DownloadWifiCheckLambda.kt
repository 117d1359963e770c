package app.playback

import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.epub.APIEpubPermissions
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData

/**
 * The book's download as [EpubSession.launchDelayed] starts it; its finish opens the book unless
 * [isDownload]. An opening (the session holds the book and its clip) downloads at once; the
 * detail's download button ([isDownload], book [code]) first passes the Wi-Fi-only download
 * check, then fetches the book and its granted clip.
 */
class DownloadWifiCheckLambda(
    completion: Any?,
    private val code: String,
    private val title: String,
    private val isPreview: Boolean,
    private val isDownload: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val download = TtsEvent(isPreview, code, title, !isDownload)
        if (!isDownload) {
            EpubSession.requestPermissions(download)
            return
        }
        CommonLogic.onDownloadWifiCheck { allowed: Boolean ->
            if (allowed) EpubSession.fetchContents(code) {
                APIEpubPermissions.Request().apply {
                    this.code = this@DownloadWifiCheckLambda.code
                    showLoading = false
                    send(EpubSession, ClipCallback(download))
                }
            }
        }
    }

    /** Keeps the granted clip (the preview's for a preview), then goes on as [SessionErrorCallback]. */
    private inner class ClipCallback(download: () -> Any?) : APIClient.Result<Any?> {
        private val next = SessionErrorCallback(download)

        override fun onSuccess(code: Int, result: Any?) {
            val data = result as EpubPermissionData?
            EpubSession.epubPermission = data
            EpubSession.permission = if (isPreview) data?.preview_clip else data?.required_update_clip
            next.onSuccess(code, result)
        }

        override fun onFailure(code: Int, message: String): Boolean = false
    }
}
