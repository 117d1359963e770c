package app.download.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.request.PlayClipData

/** The clip download service's notification (id 900000) on the "download" channel. */
class DownloadNotifier {
    lateinit var context: Context
    var notificationManager: NotificationManager? = null
    var builder: NotificationCompat.Builder? = null
    var remoteViews: RemoteViews? = null

    /** The clip being downloaded; the notification shows its title. */
    var payload: PlayClipData? = null

    val service: Service
        get() = context as Service

    /** Makes the channel and the builder when they are missing. */
    fun setUp() {
        val manager = notificationManager ?: (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).also { notificationManager = it }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel("download") == null) {
            manager.createNotificationChannel(NotificationChannel("download", context.getString(R.string.downloading), NotificationManager.IMPORTANCE_LOW))
        }
        if (builder == null) {
            builder = NotificationCompat.Builder(context, "download")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOnlyAlertOnce(true)
        }
    }

    /** The notification for the clip in payload. */
    fun buildNotification(): Notification? {
        setUp()
        return builder?.setContentTitle(payload?.meta?.title ?: context.getString(R.string.downloading))
            ?.setContentText(context.getString(R.string.downloading))
            ?.setProgress(0, 0, true)
            ?.build()
    }

    /** Takes the notification away and leaves the foreground. */
    fun cancel() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        notificationManager?.cancel(900000)
    }

    /** Leaves the foreground and keeps the last notification shown. */
    fun dismiss() {
        service.stopForeground(Service.STOP_FOREGROUND_DETACH)
    }
}
