package kr.co.quasanex.youngkangapp.common

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common.ContentType
import kr.co.quasanex.youngkangapp.player.playback.MediaService
import kr.co.quasanex.youngkangapp.player.playback.PlaybackButtonReceiver
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import androidx.media.session.MediaButtonReceiver
import androidx.media.app.NotificationCompat.MediaStyle
import playback.PlaybackController

const val NOTIFICATION_ID = 412
/**
 * Shared by every pending intent built here; Android matches an existing PendingIntent by request
 * code plus the intent's action, data, component and categories, never by extras.
 */
const val REQUEST_CODE = 100

/**
 * Used both when creating the channel and when building the notification, so the two refer to the
 * same channel.
 */
const val CHANNEL_ID: String =
    "kr.co.quasanex.youngkangapp.notification_controller"

class WelaaaNotification(private val context: Context) {
    companion object {
        /**
         * Built with WelaaaApplication.appContext when the companion is first accessed, so that
         * context must already be available by then.
         */
        val shared = WelaaaNotification(WelaaaApplication.appContext)
    }

    var service: MediaService? = null
    private val mNotificationManager: NotificationManager
    private val playPauseIntent: PendingIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE)
    private val ffIntent: PendingIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_FAST_FORWARD)
    private val rwIntent: PendingIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_REWIND)
    private val stopIntent: PendingIntent = MediaButtonReceiver
        .buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)


    init {
        mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    }

    private fun createNotificationChannel() {
        // The channel is created only when it does not exist yet; Android keeps a created
        // channel's importance, sound and lock-screen settings, so changing the values below does
        // not alter a channel already on the device.
        val notiChannel = mNotificationManager.getNotificationChannel(CHANNEL_ID)
        if (notiChannel == null) {
            val name: CharSequence = context.getString(R.string.notification_channel_description)
            // Low importance together with the null sound keeps playback updates silent.
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
            mChannel.group = context.getString(R.string.app_name)
            mChannel.description = name.toString()
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            mChannel.setSound(null, null)
            mNotificationManager.createNotificationChannel(mChannel)
        }
    }

    fun createCategoryIntent(contentType: ContentType): PendingIntent {
        val category: String = when (contentType) {
            ContentType.audiobook -> "audiobook_list"
            ContentType.webNovel -> "webnovel_list"
            ContentType.klass -> "video_list"
            ContentType.eBook -> "ebook_list"
        }

        val roomIntent = Intent(context, LandingActivity::class.java)
        roomIntent.data = Uri.parse("welaaa://$category/null")
        return PendingIntent.getActivity(context, REQUEST_CODE, roomIntent, PendingIntent.FLAG_MUTABLE)
    }

    fun createContentIntent(): PendingIntent {
        val roomIntent = Intent(context, LandingActivity::class.java)

        // The clip and group codes are read from PlaybackController when this runs, so the intent
        // points at whatever clip is current when the notification is built.
        roomIntent.data = Uri.parse("welaaa://open_player/${PlaybackController.instance.clipCode}")
        roomIntent.putExtra("groupId", PlaybackController.instance.groupCode)
        roomIntent.putExtra("contentCid", PlaybackController.instance.clipCode)
        roomIntent.putExtra("isAutoPlay", false)
        return PendingIntent.getActivity(context, REQUEST_CODE, roomIntent, PendingIntent.FLAG_MUTABLE)
    }

    fun createHomeIntent(): PendingIntent {
        val roomIntent = Intent(context, LandingActivity::class.java)
        // No data is set, so LandingActivity starts without a deep link.
        return PendingIntent.getActivity(context, REQUEST_CODE, roomIntent, PendingIntent.FLAG_MUTABLE)
    }

    fun createNotification(isForcePlay: Boolean): Notification? {
        val controller = PlaybackController.instance
        val mediaMetadata = controller.metadata
        // Without a media session, metadata or session token there is nothing to attach the
        // MediaStyle to, so no notification is built and null is returned.
        val mediaSession = controller.mediaSession ?: return null
        val token = mediaSession.sessionToken

        if (mediaMetadata == null || token == null) {
            return null
        }

        // Android O 이상일 경우 NotificationChannel을 추가해야 한다.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
        val elements = mediaMetadata.description

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)

        val mediaStyle = MediaStyle()
        mediaStyle.setMediaSession(token)
        // The indices follow the order of the addAction calls below: 0 is rewind, 1 is play/pause
        // and 2 is forward; adding or reordering actions changes which buttons the compact view
        // shows.
        mediaStyle.setShowActionsInCompactView(0, 1, 2)
        // Builds the stop broadcast intent; the result is not used here.
        createPlayerIntent("welaaa.receiver.stop")
        builder.setStyle(mediaStyle)

        builder.setSmallIcon(R.drawable.noti_small_icon_24_pure)
        builder.setContentIntent(createContentIntent())
        builder.setContentTitle(elements.title)
        builder.setContentText(elements.subtitle)
        // Swiping the notification away sends the same stop broadcast as the receiver's stop
        // action.
        builder.setDeleteIntent(createPlayerIntent("welaaa.receiver.stop"))

        builder.setShowWhen(false)
        // Repeated updates of the same notification alert only the first time.
        builder.setOnlyAlertOnce(true)

        // Show large icon from album art.
        builder.setLargeIcon(controller.metadata!!.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART))
        // Show the full notification on the lock screen.
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // Show action buttons.

        // Add rewind button.
        builder.addAction(
            R.drawable.track_previous_48,
            context.getString(R.string.notification_skip_to_previous),
            createPlayerIntent("welaaa.receiver.rewind")
        )

        // Add Play/Pause button icon depending on current playback state.

        if (controller.isPlaying() || isForcePlay) {
            // If playing or forced to play, show pause icon.
            builder.addAction(
                R.drawable.pause_48,
                context.getString(R.string.pause_description),
                createPlayerIntent("welaaa.receiver.play_pause")
            )
        } else {
            // Otherwise show play icon.
            builder.addAction(
                R.drawable.play_48,
                context.getString(R.string.play_description),
                createPlayerIntent("welaaa.receiver.play_pause")
            )
        }

        // Add forward button.
        builder.addAction(
            R.drawable.track_skip_48,
            context.getString(R.string.notification_skip_to_next),
            createPlayerIntent("welaaa.receiver.forward")
        )

        // Returns the notification without posting it; the caller decides how to show it.
        return builder.build()
    }

    /**
     * Builds a broadcast to PlaybackButtonReceiver whose action is receiverId. Example:
     * welaaa.receiver.rewind with isWidgetCalled true gets the category IS_WIDGET_CALLED_true, and
     * passing null gets IS_WIDGET_CALLED_null, a third separate pending intent.
     */
    fun createPlayerIntent(
        receiverId: String,
        isWidgetCalled: Boolean? = false
    ): PendingIntent = WelaaaApplication.appContext.run {
        // The action string alone tells the receiver which button was pressed; with the shared
        // request code and FLAG_UPDATE_CURRENT, intents that differ only in extras replace each
        // other's extras, so the widget flag is also a category: the widget's and the
        // notification's pending intents stay apart.
        val rewindIntent = Intent(this@WelaaaNotification.context, PlaybackButtonReceiver::class.java)
        rewindIntent.action = receiverId
        rewindIntent.putExtra("IS_WIDGET_CALLED", isWidgetCalled)
        rewindIntent.addCategory("IS_WIDGET_CALLED_$isWidgetCalled")
        // The pending intent is created from the application context that run supplies;
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing match, and FLAG_IMMUTABLE stops
        // whoever fires it from changing them.
        PendingIntent.getBroadcast(this, REQUEST_CODE, rewindIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
