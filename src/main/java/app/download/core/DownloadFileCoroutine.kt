/*
 * Passes the clip code, the listener's clip data and the file path to startNextDownload; a null
 * clipData does nothing, and a null file becomes the string "null".
 */
package app.download.core

import java.io.File
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService

class DownloadFileCoroutine(private val service: DownloadService, private val clipCode: String, private val info: WvEventListener, private val file: File?) {
    suspend operator fun invoke() {
        val invoke = info.clipData
        if (invoke != null) {
            service.startNextDownload(clipCode, invoke, file.toString())
        }
    }
}
