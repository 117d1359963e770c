/*
 * Updates or raises the playback notification. It is called with title, content and artwork, and
 * the kind chosen at construction decides which path runs. Kind 0 posts a playing notification and
 * kind 1 posts a paused one. Any other kind promotes the media service to the foreground with a
 * paused notification.
 */
package app.playback

import android.graphics.Bitmap
import logging.AppLogger

class NotificationUpdateAction(
    private val service: TtsSessionHelper,
    private val kind: Int,
) : (String, String, Bitmap?) -> Unit {

    override fun invoke(title: String, content: String, bitmap: Bitmap?) {
        when (kind) {
            0 -> {
                val helper = service.notificationHelper
                val notification = helper.buildNotification(
                    service.mediaService.sessionToken,
                    title,
                    content,
                    bitmap,
                    isPlaying = true
                )
                // Every path uses the id 123123, so each notify replaces the notification shown by
                // startForeground instead of adding a second one.
                helper.notificationManager.notify(123123, notification)
            }

            1 -> {
                AppLogger.log("stopped")
                val helper = service.notificationHelper
                val notification = helper.buildNotification(
                    service.mediaService.sessionToken,
                    title,
                    content,
                    bitmap,
                    isPlaying = false
                )
                helper.notificationManager.notify(123123, notification)
            }

            else -> {
                AppLogger.log("startForeground")
                // This is the only path that calls startForeground; kinds 0 and 1 only refresh a
                // notification that is already shown.
                service.mediaService.startForeground(
                    123123, service.notificationHelper.buildNotification(
                        service.mediaService.sessionToken,
                        title,
                        content,
                        bitmap,
                        isPlaying = false
                    )
                )
            }
        }
    }
}
