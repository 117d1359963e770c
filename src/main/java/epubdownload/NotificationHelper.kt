/*
 * Builds and removes the e-book download service's progress notification. initNotification fills
 * in the NotificationManager, the "download" channel and a shared builder only when they are
 * missing. buildNotification calls it first, so callers need no separate setup, and each progress
 * update reuses the same builder. hideNotificationIfActive relies on the manager cached there:
 * before any build it is null and the method does nothing.
 */
package epubdownload

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.context.AppContextHolder
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService

/** The e-book download service's notification (id 1000000) on the "download" channel. */
class NotificationHelper(var service: EpubDownloadService) {
    var notificationManager: NotificationManager? = null
    var builder: NotificationCompat.Builder? = null
    var remoteViews: RemoteViews? = null

    /** Makes the channel and the builder when they are missing. */
    fun initNotification() {
        // The manager is looked up once and cached in the field, which hideNotificationIfActive
        // reads later.
        val manager = notificationManager ?: (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).also { notificationManager = it }
        // Channels exist only from Android O, and the channel is created with low importance only
        // when none exists yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel("download") == null) {
            manager.createNotificationChannel(NotificationChannel("download", service.getString(R.string.downloading), NotificationManager.IMPORTANCE_LOW))
        }
        if (builder == null) {
            // setOnlyAlertOnce keeps repeated progress updates from alerting again.
            builder = NotificationCompat.Builder(service, "download").setOnlyAlertOnce(true)
                .setSmallIcon(android.R.drawable.stat_sys_download)
        }
    }

    /** The notification of the download at progress percent. */
    fun buildNotification(progress: Int): Notification? {
        initNotification()
        // The bar is determinate with a maximum of 100, so progress 45 draws 45% full.
        return builder?.setContentTitle(service.getString(R.string.downloading))
            ?.setProgress(100, progress, false)
            ?.build()
    }

    /** Takes the notification away when it is still shown. */
    fun hideNotificationIfActive() {
        // stopForeground(false) leaves the notification in place, so it is then cancelled by its
        // id; both run only while it is still active.
        if (notificationManager?.activeNotifications?.any { it.id == 1000000 } == true) {
            service.stopForeground(false)
            notificationManager?.cancel(1000000)
        }
    }

    companion object {
        /** The broadcast that cancels the e-book download. */
        fun createCancelIntent(): PendingIntent {
            val intent = Intent("EPUB_DOWNLOAD_ACTION_CANCEL")
            // The same action and request code 0 give matching PendingIntents on every call.
            return PendingIntent.getBroadcast(AppContextHolder.getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }
    }
}
