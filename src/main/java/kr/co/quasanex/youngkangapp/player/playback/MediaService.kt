package kr.co.quasanex.youngkangapp.player.playback

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import helper.PlaybackHelper
import helper.PlayerPlaybackHelper
import helper.TtsManager
import helper.TtsPlaybackHelper
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.setReceiver
import kr.co.quasanex.youngkangapp.common.utils.AndroidAutoManager
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import logging.Logger
import media.MediaListCallback
import media.MediaSessionCallback
import playback.PlaybackController as PlaybackManager
import media.PlaybackObserver
import receiver.ServiceActionReceiver
import androidx.media.MediaBrowserServiceCompat.BrowserRoot as Q
import androidx.media.MediaBrowserServiceCompat.Result as i_2
import androidx.media.MediaBrowserServiceCompat as m_2

class MediaService :m_2(), Requestable {

    companion object {
        const val MODE_NONE = 0
    }

    private var mediaSession: MediaSessionCompat? = null
    private var activeHelper: PlaybackHelper? = null

    private val ttsHelper: TtsPlaybackHelper? = TtsPlaybackHelper(this)
    private val playerHelper: PlayerPlaybackHelper? = PlayerPlaybackHelper(this)

    private val playbackButtonReceiver = ServiceActionReceiver(this, 9)

    private val sessionCallback = MediaSessionCallback(this)

    /**
     * Returns the browse root; a caller whose parentId is "com.google.android.projection.gearhead"
     * gets "__auto_tab_id__", every other caller gets "__ROOT__". Both advertise search support.
     */
    override fun b(parentId: String): Q {
        val extras = Bundle()
        extras.putBoolean("android.media.browse.SEARCH_SUPPORTED", true)
        return when (parentId) {
            "com.google.android.projection.gearhead" -> Q("__auto_tab_id__", extras)
            else -> Q("__ROOT__", extras)
        }
    }

    /**
     * Every branch must either deliver items through d or call a to detach; returning without
     * either leaves the browser's request unanswered.
     */
    override fun c(parentMediaId: String, result: i_2) {
        Logger.debug("id:${parentMediaId}")
        when (parentMediaId) {
            "__ROOT__" -> {
                // The plain root has no children, so only the car-specific tabs expose content.
                result.d(emptyList<MediaItem>())
            }
            "__auto_tab_id__" -> {

                val mediaItems = AndroidAutoManager.loadAndroidAutoTab(this).map {
                    MediaItem(it.description, MediaItem.FLAG_BROWSABLE)
                }
                result.d(mediaItems.toMutableList())
            }
            "__how_new_id__" -> {
                // An empty token means no login; the error is reported and an empty list is sent
                // so the car UI does not wait.
                if (Pref.welaaaOauthToken.isEmpty()) {
                    PlaybackManager.notifyError(
                        7,
                        AndroidAutoManager.ErrorType.NOT_LOGIN
                    )
                    result.d(emptyList<MediaItem>())
                } else {
                    AndroidAutoManager.loadHowNewMediaList(this, MediaListCallback(result, 1))
                    // Detaches the result so MediaListCallback can deliver the list after the
                    // asynchronous load finishes.
                    result.a()
                }
            }
            "__recent_id__" -> {
                if (Pref.welaaaOauthToken.isEmpty()) {
                    PlaybackManager.notifyError(
                        7,
                        AndroidAutoManager.ErrorType.NOT_LOGIN
                    )
                    result.d(emptyList<MediaItem>())
                } else {
                    AndroidAutoManager.loadRecentMediaList(this, MediaListCallback(result, 0))
                    result.a()
                }
            }
            else -> {
                // Any other id is treated as a series id and loaded asynchronously.
                AndroidAutoManager.loadSeries(this, parentMediaId, MediaListCallback(result, 2))
                result.a()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        Logger.debug("Media service onCreate")

        val session = MediaSessionCompat(this, "MediaService", null, null)
        val sessionImpl = session.a
        sessionImpl.a.setFlags(
            MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                    MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS or
                    MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS
        )

        // 세션 토큰 설정
        val token = sessionImpl.b ?: throw IllegalArgumentException("Session token may not be null")
        // The token can be set only once; a second onCreate on the same instance throws here
        // before anything is published.
        if (f != null) {
            throw IllegalStateException("The session token has already been set")
        }
        f = token
        val browserImpl = a
        val service = browserImpl.e as m_2
        // Publishes the session token to the browser side, so connected controllers can reach this
        // session.
        service.e.c(com.google.android.gms.common.api.internal.E_2(13, browserImpl, token))
        // Activating the session before attaching the callback means transport commands only reach
        // sessionCallback once line 125 runs.
        session.c(true)
        mediaSession = session
        session.setCallback(sessionCallback, null)

        ttsHelper?.let { helper ->
            helper.mediaSession = mediaSession
            TtsManager.playStateListener = helper
            TtsManager.ttsModule?.setTTSPlayStateListener(helper)
            helper.scope.launch { helper.subscribeTTSPlayState() }
        }

        // The player helper is the default active helper until onStartCommand selects another.
        activeHelper = playerHelper?.also { helper ->
            val currentSession = mediaSession
            helper.playbackManager = PlaybackManager
            PlaybackManager.mediaSession = currentSession
            // Any earlier observer's callback is unregistered first, so only one observer stays
            // registered with the shared PlaybackManager.
            helper.playbackObserver?.let { PlaybackManager.unregisterCallback(it.callback) }
            helper.playbackObserver = PlaybackObserver(helper.context)
        }

        // 서비스 중지 액션 수신용 리시버 등록
        val intentFilter = IntentFilter("media_service_stop_action")
        setReceiver(playbackButtonReceiver, intentFilter, 2)
    }

    override fun onDestroy() {
        ttsHelper?.let { helper ->
            Logger.info("TTS Service onDestroy")
            TtsManager.playStateListener = null
            TtsManager.ttsModule?.setTTSPlayStateListener(null)
            helper.notificationHelper.notificationManager.cancel(123123)
            helper.resource.release()

            // 미디어 세션 해제
            helper.mediaSession?.let { session ->
                session.c(false)
                session.setCallback(null, null)
                session.e(null)
                val sessionImpl = session.a
                // Marks the session destroyed and kills the callback list so no listener receives
                // further events.
                sessionImpl.d = true
                sessionImpl.e.kill()
                val sessionFwk = sessionImpl.a
                // Only on API 27 are pending messages on the framework session's private mCallback
                // handler cleared by reflection; a failure is logged and release goes on.
                if (Build.VERSION.SDK_INT == 27) {
                    try {
                        val callbackField = sessionFwk.javaClass.getDeclaredField("mCallback")
                        callbackField.isAccessible = true
                        val handler = callbackField.get(sessionFwk) as Handler?
                        handler?.removeCallbacksAndMessages(null)
                    } catch (e: Exception) {
                        Log.w("MediaSessionCompat", "Exception happened while accessing MediaSession.mCallback.", e)
                    }
                }
                sessionFwk.setCallback(null)
                sessionFwk.release()
            }
            helper.mediaSession = null
            helper.scope.cancel()
        }

        activeHelper = playerHelper?.also { helper ->
            helper.playbackManager?.stopPlayback()
            PlaybackManager.release()
        }

        // Unregisters the receiver registered in onCreate, which assumes onCreate completed before
        // destroy.
        unregisterReceiver(playbackButtonReceiver)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, i: Int, j: Int): Int {
        val helperT = intent?.getStringExtra("key_helper_type")
        if (helperT != null) {
            // Any helper type other than "key_helper_tts" selects the player helper; a missing
            // extra keeps the current helper.
            activeHelper = if (helperT == "key_helper_tts") ttsHelper else playerHelper
        }

        activeHelper?.onStartCommand(intent, i, j)

        // The system does not restart the service with a null intent after it is killed.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        activeHelper?.onTaskRemoved()
        super.onTaskRemoved(rootIntent)
    }

    override fun requestObjects(): ArrayList<BaseRequestObject> { return arrayListOf() }

    override fun addRequestObject(requestObject: BaseRequestObject) {}

    override fun removeRequestObject(requestObject: BaseRequestObject) {}

    override fun requestCancelAll() {}
}
