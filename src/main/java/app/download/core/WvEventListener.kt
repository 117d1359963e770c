package app.download.core

import com.doverunner.widevine.model.ContentData
import com.doverunner.widevine.model.DrWvEventListener
import java.io.File
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.connection.request.PlayClipData
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService

/**
 * Receives the DRM SDK's download events for the clip the service is downloading: a finished clip
 * is saved and the queue moves on; a failed one is cancelled.
 */
class WvEventListener(owner: DownloadService) : DrWvEventListener {
    val service: DownloadService = owner

    /** The clip being downloaded. */
    var clipData: PlayClipData? = null

    val playClipData: PlayClipData?
        get() = clipData

    override fun onCompleted(contentData: ContentData) {
        val clipCode = clipData?.meta?.clip_code ?: return
        val file = service.widevineSdk?.getLocalPath()?.ifEmpty { null }?.let { File(it) }
        service.getScope().launch { DownloadFileCoroutine(service, clipCode, this@WvEventListener, file)() }
    }

    override fun onFailed(contentData: ContentData, e: Exception?) {
        val clipCode = clipData?.meta?.clip_code ?: return
        DownloadService.sendCancelBroadcast(service, e, clipCode)
        service.processQueue()
    }
}
