/*
 * Runs one of three service chores chosen by kind: building a NotificationHelper, removing the
 * notification and connectivity receiver, or shutting the service down. Only kind 0 returns
 * something useful, the helper; the other kinds return Unit, so callers must cast the Any result.
 */
package app.download

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.context.AppContextHolder
import epubdownload.NotificationHelper
import kotlinx.coroutines.cancel
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService

// kind 0: 알림 도우미 생성, 1: 알림과 리시버 정리, 그 외: 서비스 종료
internal class EpubDownloadTask(
    private val service: EpubDownloadService,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return NotificationHelper(service).apply {
                    initNotification()

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On Android O and later, a builder on the "download" channel is set only
                        // when the manager reports a null channel list.
                        if (notificationManager?.notificationChannels == null) {
                            builder = (
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                        NotificationCompat.Builder(AppContextHolder.getContext(), "download")
                                    else
                                        NotificationCompat.Builder(AppContextHolder.getContext())
                                    )
                        }
                    }

                    service.getSystemService(Context.NOTIFICATION_SERVICE).let {
                        notificationManager = (it as NotificationManager)
                        // Clears any leftover progress notification with the id
                        // DownloadStateCollector posts to.
                        it.cancel(1000000)
                    }
                }
            }
            1 -> {
                service.apply {
                    notificationHelper.hideNotificationIfActive()

                    connectivityReceiver?.let {
                        unregisterReceiver(it)
                        // Nulling the field keeps a second kind-1 call from unregistering the same
                        // receiver again, which Android rejects with an exception.
                        connectivityReceiver = null
                    }
                }
            }
            else -> {
                service.stopForeground(true)
                service.stopSelf()
                // Once the scope is cancelled and cleared, DownloadStateCollector's isActive check
                // skips further progress updates.
                service.serviceScope?.cancel()
                service.serviceScope = null
            }
        }
        return Unit
    }
}
