/*
 * Runs the media3 download service for the DRM manager's downloads, with a progress notification
 * titled with the manager's current title. onCreate creates the notification helper that
 * getForegroundNotification needs, then resumes downloads only if they are allowed.
 */
package kr.co.quasanex.youngkangapp.player.playback

import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import android.app.Notification
import com.welaaa.ck.custom.WelaaaDrmManager
import kr.co.quasanex.youngkangapp.R
import util.AppUtils

/**
 * Foreground notification id 1000100, refreshed every 1000 ms, on channel "download", whose name
 * and description use the same string resource.
 */
class WelaaaDownloadService: DownloadService(1000100, 1000, "download",
    R.string.download_notification_channel_name, R.string.download_notification_channel_name) {
    lateinit var notificationHelper: DownloadNotificationHelper

    override fun getDownloadManager(): DownloadManager {
        return WelaaaDrmManager.getManager()
    }

    /**
     * No Scheduler is given, so the service is not scheduled to restart when unmet download
     * requirements become met.
     */
    override fun getScheduler(): Scheduler? = null

    override fun getForegroundNotification(downloads: MutableList<androidx.media3.exoplayer.offline.Download>, notMetRequirements: Int): Notification {
        return notificationHelper.buildProgressNotification(this, R.drawable.ic_logo, null, WelaaaDrmManager.getCurrentTitle(), downloads, notMetRequirements)
    }

    override fun onCreate() {
        super.onCreate()
        notificationHelper = DownloadNotificationHelper(this, "download")
        // Only when downloads are allowed are the manager's downloads resumed.
        if (AppUtils.isDownloadAllowed(applicationContext)) {
            val manager = WelaaaDrmManager.getManager()
            manager.resumeDownloads()
        }
    }


}
