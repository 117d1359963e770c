/*
 * Runs the media browser service that owns one media session, answers browse and voice-search
 * requests from media clients, and passes start commands to one of two playback helpers. onCreate
 * builds and activates the session, publishes its token, and gives the same session to the TTS
 * helper and to the shared PlaybackManager, leaving the bridge helper active; onDestroy undoes
 * that wiring. Browse ids come from onGetRoot and are resolved in onLoadChildren, either at once
 * or by detaching the result for an asynchronous load. A registered stop broadcast ends the
 * service.
 */
package kr.co.quasanex.youngkangapp.player.playback

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import app.playback.BasePlaybackService
import app.playback.PlaybackBridge
import app.playback.TtsSessionHelper as TtsPlaybackHelper
import viewer.TtsManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.setReceiver
import kr.co.quasanex.youngkangapp.common.utils.AndroidAutoManager
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import logging.Logger
import playback.ForegroundNotificationManager
import playback.ForwardingMediaCallback as MediaSessionCallback
import playback.MediaItemsMapper
import playback.PlaybackController as PlaybackManager
import androidx.media.MediaBrowserServiceCompat.BrowserRoot
import androidx.media.MediaBrowserServiceCompat.Result
import android.content.BroadcastReceiver
import android.content.Context
import androidx.media.MediaBrowserServiceCompat

class MediaService :MediaBrowserServiceCompat(), Requestable {

    companion object {
        const val MODE_NONE = 0

        /** The broadcast that stops the service: its receiver drops the foreground notice. */
        const val action = "media_service_stop_action"
        const val commandAction = action

        /** The start-command extra that picks the helper, and its value for the TTS helper. */
        const val commandKey = "key_helper_type"
        const val ttsCommand = "key_helper_tts"

        /** The extra the reader sends with the stop broadcast (key and value); the receiver stops on the action alone. */
        const val title = "title"
        const val exit = "exit"
    }

    /**
     * Set once in onCreate; teardown in onDestroy releases the session through the TTS helper's
     * reference to the same object.
     */
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Receives every start command and onTaskRemoved; onCreate sets it to the bridge, so commands
     * go there until a start intent selects the TTS helper.
     */
    var activeHelper: BasePlaybackService? = null

    /**
     * Both helpers are built here with non-null values, so each ?.let and ?.also block below
     * always runs.
     */
    val playbackService: TtsPlaybackHelper? = TtsPlaybackHelper(this)
    val playbackBridge: PlaybackBridge? = PlaybackBridge(this)

    // 서비스 중지 액션: 전경 알림을 내리고 서비스를 멈춘다.
    private val playbackButtonReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            // stopSelf only ends the started state; the service is destroyed, and onDestroy runs,
            // once no client stays bound.
            stopSelf()
        }
    }

    private val sessionCallback = MediaSessionCallback(this)

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        val extras = Bundle()
        // Tells clients that search is supported; those requests are answered by onSearch.
        extras.putBoolean("android.media.browse.SEARCH_SUPPORTED", true)
        // That one client package gets the tab root, whose children are real items; every other
        // client gets "__ROOT__", whose child list is always empty.
        return when (clientPackageName) {
            "com.google.android.projection.gearhead" -> BrowserRoot("__auto_tab_id__", extras)
            else -> BrowserRoot("__ROOT__", extras)
        }
    }

    override fun onLoadChildren(parentMediaId: String, result: Result<MutableList<MediaItem>>) {
        Logger.debug("id:${parentMediaId}")
        // Any id not matched below is treated as a series id, e.g. "abc" leads to loadSeries(this,
        // "abc", ...) with a detached result.
        when (parentMediaId) {
            "__ROOT__" -> {
                result.sendResult(mutableListOf<MediaItem>())
            }
            "__auto_tab_id__" -> {

                // Tab entries are marked browsable, so the client opens them as folders and their
                // ids come back here as parentMediaId.
                val mediaItems = AndroidAutoManager.loadAndroidAutoTab(this).map {
                    MediaItem(it.description, MediaItem.FLAG_BROWSABLE)
                }
                result.sendResult(mediaItems.toMutableList())
            }
            "__how_new_id__" -> {
                // Without a token the shared PlaybackManager is put into an error state with
                // NOT_LOGIN, and an empty list is sent at once, so the client is not left waiting.
                if (Pref.welaaaOauthToken.isEmpty()) {
                    PlaybackManager.instance.updatePlaybackState(
                        PlaybackStateCompat.STATE_ERROR,
                        AndroidAutoManager.ErrorType.NOT_LOGIN
                    )
                    result.sendResult(mutableListOf<MediaItem>())
                } else {
                    AndroidAutoManager.loadHowNewMediaList(this, MediaItemsMapper(result, 1))
                    // Detaches the result so MediaItemsMapper can deliver the list after the
                    // asynchronous load finishes.
                    result.detach()
                }
            }
            "__recent_id__" -> {
                if (Pref.welaaaOauthToken.isEmpty()) {
                    PlaybackManager.instance.updatePlaybackState(
                        PlaybackStateCompat.STATE_ERROR,
                        AndroidAutoManager.ErrorType.NOT_LOGIN
                    )
                    result.sendResult(mutableListOf<MediaItem>())
                } else {
                    AndroidAutoManager.loadRecentMediaList(this, MediaItemsMapper(result, 0))
                    result.detach()
                }
            }
            else -> {
                AndroidAutoManager.loadSeries(this, parentMediaId, MediaItemsMapper(result, 2))
                result.detach()
            }
        }
    }

    /** Voice search from Android Auto: the first 20 audiobooks found, answered once loaded. */
    override fun onSearch(query: String, extras: Bundle?, result: Result<MutableList<MediaItem>>) {
        // Detaching before the load starts lets the callback send the result whenever it arrives;
        // the items are marked playable, so clients play them instead of browsing into them.
        result.detach()
        AndroidAutoManager.loadSearch(this, 20, query) { items ->
            result.sendResult(items.map { MediaItem(it.description, MediaItem.FLAG_PLAYABLE) }.toMutableList())
        }
    }

    override fun onCreate() {
        super.onCreate()
        Logger.debug("Media service onCreate")

        val session = MediaSessionCompat(this, "MediaService", null, null)
        session.setFlags(
            MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                    MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS or
                    MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS
        )

        // 세션 토큰 설정: 연결된 컨트롤러가 이 세션에 닿는다.
        sessionToken = session.sessionToken
        // Activating the session before attaching the callback means transport commands only reach
        // sessionCallback once it is set below.
        session.isActive = true
        mediaSession = session
        session.setCallback(sessionCallback, null)

        // The TTS helper gets the session and becomes TtsManager's play-state listener, and the
        // TTS module's if one exists; its subscription runs in helper.scope, which onDestroy
        // cancels.
        playbackService?.let { helper ->
            helper.mediaSession = mediaSession
            TtsManager.playStateListener = helper
            TtsManager.ttsModule?.setTTSPlayStateListener(helper)
            helper.scope.launch { helper.subscribeTTSPlayState() }
        }

        // The bridge is tied to the shared PlaybackManager, which receives the same session, and
        // it gets a new notification manager.
        activeHelper = playbackBridge?.also { helper ->
            val currentSession = mediaSession
            helper.playbackManager = PlaybackManager.instance
            PlaybackManager.instance.mediaSession = currentSession
            // Any earlier notification listener is removed first, so only one stays registered
            // with the shared PlaybackManager.
            helper.foregroundNotificationManager?.let { PlaybackManager.instance.removeListener(it.listener) }
            helper.foregroundNotificationManager = ForegroundNotificationManager(this)
        }

        // 서비스 중지 액션 수신용 리시버 등록
        val intentFilter = IntentFilter("media_service_stop_action")
        setReceiver(playbackButtonReceiver, intentFilter, 2)
    }

    override fun onDestroy() {
        // Clears the listeners set in onCreate so TtsManager keeps no link to this helper, then
        // cancels its notification, releases its resource and the session, and cancels its
        // coroutines.
        playbackService?.let { helper ->
            Logger.info("TTS Service onDestroy")
            TtsManager.playStateListener = null
            TtsManager.ttsModule?.setTTSPlayStateListener(null)
            helper.notificationHelper.notificationManager.cancel(123123)
            helper.resource.release()

            // 미디어 세션 해제
            helper.mediaSession?.let { session ->
                session.isActive = false
                session.setCallback(null, null)
                session.setMediaButtonReceiver(null)
                session.release()
            }
            helper.mediaSession = null
            helper.scope.cancel()
        }

        // Stops bridge playback before the PlaybackManager releases its session; activeHelper is
        // set back to the bridge.
        activeHelper = playbackBridge?.also { helper ->
            helper.playbackManager?.stopPlayback()
            PlaybackManager.instance.releaseSession()
        }

        // Pairs with the registration in onCreate.
        unregisterReceiver(playbackButtonReceiver)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, i: Int, j: Int): Int {
        // A null intent or a missing extra keeps the current helper; "key_helper_tts" selects the
        // TTS helper and any other value, e.g. "x", selects the bridge.
        val helperT = intent?.getStringExtra("key_helper_type")
        if (helperT != null) {
            activeHelper = if (helperT == "key_helper_tts") playbackService else playbackBridge
        }

        activeHelper?.onStartCommand(intent, i, j)

        // The system does not recreate the service after its process is killed until it is started
        // again.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // When the app's task is removed, the active helper is told to stop.
        activeHelper?.onStop()
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Requestable is met with no tracking: an empty list on each call, and adding, removing and
     * cancelling do nothing.
     */
    override fun requestObjects(): ArrayList<BaseRequestObject> { return arrayListOf() }

    override fun addRequestObject(requestObject: BaseRequestObject) {}

    override fun removeRequestObject(requestObject: BaseRequestObject) {}

    override fun requestCancelAll() {}
}
