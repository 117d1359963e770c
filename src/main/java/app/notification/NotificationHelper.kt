/*
 * Builds the media-style notification for text-to-speech playback on a single channel, which the
 * constructor creates on Android O and later if it is not yet registered. buildNotification
 * combines the session token, title, text and artwork with a tap intent that opens
 * ViewerMainActivity. It also adds three action buttons, each a broadcast to
 * TTSPlaybackButtonReceiver made by createActionIntent. The middle button is pause or play
 * according to isPlaying, so a notification reflects playback state only as of its build.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat.Builder
import androidx.media.app.NotificationCompat.MediaStyle
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.player.epub.TTSPlaybackButtonReceiver
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity

class NotificationHelper(val context: Context) {

    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Skipped below API 26, where channels do not exist, and when the channel is already
        // registered.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT && notificationManager.getNotificationChannel("welaaa_tts_channel") == null) {
            // Low importance, with lights and vibration off and full visibility on the lock
            // screen.
            val channel = NotificationChannel("welaaa_tts_channel", "welaaa_tts_channel", NotificationManager.IMPORTANCE_LOW)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.enableLights(false)
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun buildNotification(token: MediaSessionCompat.Token?, title: String, content: String, bitmap: Bitmap?, isPlaying: Boolean): Notification {
        val builder = Builder(context, "welaaa_tts_channel")

        val style =  MediaStyle()
        style.setMediaSession(token)
        // Indexes 0, 1 and 2 refer to the three actions added below in order: rewind, pause or
        // play, and forward.
        style.setShowActionsInCompactView(0, 1, 2)
        createActionIntent("welaaa.tts.receiver.pause")
        builder.setStyle(style)
        builder.setSmallIcon(R.drawable.ic_launcher_foreground)
        builder.setLargeIcon(bitmap)
        builder.setContentTitle(title)
        builder.setContentText(content)
        builder.setShowWhen(false)
        builder.setSilent(true)
        builder.setOnlyAlertOnce(true)
        // From Android 12 a PendingIntent must state its mutability; this content intent is
        // mutable, while the action broadcasts are immutable.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val contentIntent = Intent(context, ViewerMainActivity::class.java)
        contentIntent.putExtra("key_viewer_initialize_open", true)
        // Request code 100 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on every build.
        val pendingContentIntent = PendingIntent.getActivity(context, 100, contentIntent, flags)
        builder.setContentIntent(pendingContentIntent)
        builder.setVisibility(Notification.VISIBILITY_PUBLIC)
        builder.addAction(R.drawable.vector_commercial_tvb_fill_note, "lumora_tts_rewind", createActionIntent("welaaa.tts.receiver.rewind"))
        // Only one of pause or play is added, so there are always three actions to match the
        // compact view indexes.
        if (isPlaying) {
            builder.addAction(R.drawable.vector_delivery_tvb_fill_note, "lumora_tts_pause", createActionIntent("welaaa.tts.receiver.pause"))
        } else {
            builder.addAction(R.drawable.vector_delivery_tvb_fill, "lumora_tts_play", createActionIntent("welaaa.tts.receiver.play"))
        }
        builder.addAction(R.drawable.vector_commercial_tvb_note, "lumora_tts_forward", createActionIntent("welaaa.tts.receiver.forward"))
        return builder.build()
    }

    fun createActionIntent(action: String): PendingIntent {
        val ii = Intent(context, TTSPlaybackButtonReceiver::class.java)
        ii.action = action
        // Every action shares request code 1231. The PendingIntents stay distinct because intent
        // matching compares the action, which differs per button.
        val pendingMediaButtonIntent = PendingIntent.getBroadcast(context, 1231, ii,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        return pendingMediaButtonIntent
    }
}
