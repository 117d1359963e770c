/*
 * Connects the media service to the shared PlaybackController. It supplies the media session
 * callback, and on each start command it pushes the current metadata, the foreground notification
 * and a player deep link into the controller's session. onStop releases the session only when
 * nothing is playing and no player, activate or highlight widget is placed. The Requestable
 * members keep no state.
 */
package app.playback

import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.support.v4.media.session.PlaybackStateCompat
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.AndroidAutoManager
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.player.playback.MediaService
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import playback.ForegroundNotificationManager
import playback.PlaybackController

class PlaybackBridge(val mediaService: MediaService) : BasePlaybackService(), Requestable {
    private val requestObjects = ArrayList<BaseRequestObject>()

    private val sessionCallback = AutoMediaSessionCallback(this)
    var playbackManager: PlaybackController? = null
    var foregroundNotificationManager: ForegroundNotificationManager? = null

    /**
     * The same AutoMediaSessionCallback instance is returned on every call, built once with this
     * bridge.
     */
    override fun createSession(): android.support.v4.media.session.MediaSessionCompat.Callback = sessionCallback

    override fun addRequestObject(requestObject: BaseRequestObject) {
    }

    override fun removeRequestObject(requestObject: BaseRequestObject) {
    }

    override fun requestCancelAll() {
        /* Do nothing */
    }

    /**
     * A new empty list is returned on each call; the requestObjects field is not read here.
     */
    override fun requestObjects(): ArrayList<BaseRequestObject> {
        return ArrayList()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This local name shadows the nullable playbackManager property, so this method always
        // works on the shared instance. The whole setup runs only when that instance has metadata.
        val playbackManager = PlaybackController.instance
        playbackManager.metadata?.let { metadata ->
            playbackManager.mediaSession?.setMetadata(metadata)
            // If foregroundNotificationManager is null, the service is not brought to the
            // foreground here and no listener is added.
            foregroundNotificationManager?.run {
                currentMetadata = PlaybackController.instance.metadata
                val builder = notificationBuilder.createNotification(true)
                builder?.let {
                    // Inside run, service refers to the notification manager's own member, not
                    // mediaService. A null builder result skips startForeground.
                    service.startForeground(412, it)
                }
            }

            foregroundNotificationManager?.let { playbackManager.addListener(it.listener) }

            // 플레이어 딥링크 설정
            val deeplinkIntent = Intent(mediaService, LandingActivity::class.java)
            deeplinkIntent.data =
                Uri.parse("exampleapp://open_player/${PlaybackController.instance.clipCode}")
            deeplinkIntent.putExtra("groupId", PlaybackController.instance.groupCode)
            deeplinkIntent.putExtra("contentCid", PlaybackController.instance.clipCode)
            deeplinkIntent.putExtra("isAutoPlay", false)
            // SINGLE_TOP makes the link reuse LandingActivity when it is already on top instead of
            // stacking a new one.
            deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val pendingIntent = PendingIntent.getActivity(
                mediaService,
                99,
                deeplinkIntent,
                PendingIntent.FLAG_MUTABLE
            )
            playbackManager.mediaSession?.setSessionActivity(pendingIntent)
        }
        // START_NOT_STICKY is returned even when there is no metadata, so the system will not
        // recreate the service on its own after killing it.
        return Service.START_NOT_STICKY
    }

    override fun onStop() {
        // A null playbackManager does not count as playing, so the widget check still runs.
        if (playbackManager?.isPlaying() == true) return

        val ctx = mediaService
        val mgr = AppWidgetManager.getInstance(ctx)
        val playerIds = mgr.getAppWidgetIds(ComponentName(ctx, Common.WidgetType.PLAYER.provider))
        val activateIds = mgr.getAppWidgetIds(ComponentName(ctx, Common.WidgetType.ACTIVATE.provider))
        val highlightIds = mgr.getAppWidgetIds(ComponentName(ctx, Common.WidgetType.HIGHLIGHT.provider))

        // Any single placed widget keeps the session. For example, 0 player, 0 activate and 1
        // highlight widget give a total of 1, so the method returns.
        if (playerIds.size + activateIds.size + highlightIds.size > 0) {
            return
        }

        playbackManager?.checkWidgetsAndRelease()
        PlaybackController.instance.releaseSession()
    }

    companion object {
        @JvmStatic
        fun reportError(errorType: AndroidAutoManager.ErrorType) {
            PlaybackController.instance.updatePlaybackState(PlaybackStateCompat.STATE_ERROR, errorType)
        }
    }
}
