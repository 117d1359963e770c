/*
 * Runs one of four service actions chosen by kind and returns its result, so it can be passed
 * wherever a Function0 is expected. Kind 0 tears the service down, kind 1 builds and returns a
 * notifier, kind 2 registers the service with DownloadManager2 and returns the manager, and any
 * other kind posts the finished notification and ends the run if both queues are empty. Kind 1 and
 * the last kind share notification id 900000, so building a notifier cancels any leftover done
 * notification.
 */
package app.download.core

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat.Builder
import app.context.AppContextHolder
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService

class DownloadServiceAction(val service: DownloadService, val kind: Int) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                service.notifier.dismiss()
                val receiver = service.downloadReceiver
                // The receiver is nulled after unregistering so a later kind-0 call does not
                // unregister it again, which Android rejects with IllegalArgumentException.
                if (receiver != null) {
                    service.unregisterReceiver(receiver)
                    service.downloadReceiver = null
                }
                service.stopSelf()
                Unit
            }
            1 -> {
                val notifier = DownloadNotifier()
                notifier.context = service
                notifier.setUp()
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= Build.VERSION_CODES.O) {
                    val manager = notifier.notificationManager
                    // A new builder on the "download" channel is set only on Android O and later,
                    // when that channel is not found or there is no manager; otherwise the
                    // notifier's existing builder is kept.
                    if ((if (manager != null) manager.getNotificationChannel("download") else null) == null) {
                        val builder = run {
                            val appContext = AppContextHolder.getContext()
                            if (sdkInt >= Build.VERSION_CODES.O) Builder(appContext, "download") else Builder(appContext)
                        }
                        notifier.builder = builder
                    }
                }
                val nm = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notifier.notificationManager = nm
                nm.cancel(900000)
                notifier
            }
            2 -> {
                DownloadManager2.service = service
                DownloadManager2
            }
            else -> {
                service.registerReceivers()
                val notifier = service.notifier
                val n = service.notifier
                n.setUp()
                n.remoteViews?.setTextViewText(2131363715, n.context.getString(2131886882))
                val builder = n.builder
                if (builder != null) {
                    builder.setCustomContentView(n.remoteViews)
                }
                if (builder != null) {
                    val i = Intent()
                    i.action = "DOWNLOAD_ACTION_DELETE"
                    val appContext = AppContextHolder.getContext()
                    // FLAG_IMMUTABLE is required for pending intents on newer
                    // Android versions.
                    val pi = PendingIntent.getBroadcast(appContext, 0, i, PendingIntent.FLAG_IMMUTABLE)
                    builder.setDeleteIntent(pi)
                }
                if (builder != null) {
                    builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                }
                // With no builder nothing is posted, but finishIfIdle below still runs.
                val notif = builder?.build()
                if (notif != null) {
                    val nm = notifier.notificationManager
                    nm?.notify(900000, notif)
                }
                DownloadManager2.finishIfIdle()
                Unit
            }
        }
    }
}
