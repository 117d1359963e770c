package kr.co.quasanex.youngkangapp.player.playback

import W5.W0_2
import androidx.media3.exoplayer.offline.DownloadManager as l_2
import androidx.media3.exoplayer.offline.DownloadService as s_2
import androidx.media3.exoplayer.scheduler.Scheduler as f_2
import android.app.Notification
import com.welaaa.ck.custom.WelaaaDrmManager
import kr.co.quasanex.youngkangapp.R
import util.AppUtils

/**
 * The notification id, update interval, channel id and channel name resources go to the base
 * download service.
 */
class WelaaaDownloadService: s_2(1000100, 1000, "download",
    R.string.download_notification_channel_name, R.string.download_notification_channel_name) {
    lateinit var notificationHelper: W0_2

    override fun getDownloadManager(): l_2 {
        return WelaaaDrmManager.getManager()
    }

    /**
     * No scheduler is supplied, so downloads are not resumed by a background scheduler.
     */
    override fun getScheduler(): f_2? = null

    override fun getForegroundNotification(downloads: List<*>, notMetRequirements: Int): Notification {
        return notificationHelper.z(this, R.drawable.ic_logo, WelaaaDrmManager.getCurrentTitle(), downloads, notMetRequirements)
    }

    override fun onCreate() {
        super.onCreate()
        notificationHelper = W0_2(this, "download")
        // Only when downloads are allowed is the manager's counter incremented and message 9
        // posted to its handler.
        if (AppUtils.isDownloadAllowed(applicationContext)) {
            val manager = WelaaaDrmManager.getManager()
            manager.g++
            manager.d.obtainMessage(9).sendToTarget()
        }
    }


}
