package app.download.core

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService

/**
 * The download services' receiver of the in-app actions: cancel (from the notification, the
 * dialogs or a failed download), delete (the finished notification swiped away), and pause and
 * resume (the download dialogs). Network
 * changes are left to the services' network listeners.
 */
class DownloadActionReceiver(private val service: Service) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "DOWNLOAD_ACTION_CANCEL" -> (service as? DownloadService)?.let {
                it.processQueue()
                it.cancelAll()
            }
            "DOWNLOAD_ACTION_DELETE" -> (service as? DownloadService)?.cancelAll()
            "DOWNLOAD_ACTION_PAUSE" -> (service as? DownloadService)?.pause()
            "DOWNLOAD_ACTION_RESUME" -> (service as? DownloadService)?.resume()
            "EPUB_DOWNLOAD_ACTION_CANCEL" -> (service as? EpubDownloadService)?.stopWithDelay(false)
        }
    }
}
