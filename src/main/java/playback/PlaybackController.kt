/*
 * Keeps one shared playback state for a content group (its play info, clip list, current clip and
 * clip play data) and turns it into media metadata, a DRM media source and an ExoPlayer driven
 * through a media browser and controller joined to MediaService. A play request normally runs from
 * playGroupDefaults (connect the browser, fetch play info) to loadClip (fetch or look up clip
 * data), then through applyClipData and updateMetadata into preparePlayer, and ends in
 * startPlayback once audio focus, age, license and Wi-Fi checks pass. While playing, two timers
 * and the pause, seek, stop and completion paths call sendProgress, which reports the segment from
 * logStartPosition to the current position to the server or the offline history.
 * updatePlaybackState mirrors every state change into the media session with its allowed actions.
 * onPlaybackCompleted picks what follows a finished clip: the next series, the next clip, a
 * repeat, a stop for the sleep timer, or an approval page.
 */
package playback

import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.MediaControllerCompat.TransportControls
import android.view.Gravity
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.ErrorMessageProvider
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import browser.BrowserConnectionCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.doverunner.widevine.sdk.DrWvSDK
import android.support.v4.media.session.MediaControllerCompat
import com.welaaa.ck.custom.WelaaaDrmManager
import app.browse.NoOpClickListener
import app.dialog.CommonDialog
import java.util.Timer
import kotlin.math.roundToLong
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.ActivityManager as AppActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.WearableManager
import kr.co.quasanex.youngkangapp.common.extensions.setReceiver
import kr.co.quasanex.youngkangapp.common.utils.AndroidAutoManager
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.Pagination
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.APIPlayContentsInfo
import kr.co.quasanex.youngkangapp.connection.request.APIPlayData
import kr.co.quasanex.youngkangapp.connection.request.APIPlayProgress
import kr.co.quasanex.youngkangapp.connection.request.ContentsInfoData
import kr.co.quasanex.youngkangapp.connection.request.PlayClipData
import kr.co.quasanex.youngkangapp.connection.request.PlayInfoData
import kr.co.quasanex.youngkangapp.offline.OffLineManager
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.player.playback.MediaService
import kr.co.quasanex.youngkangapp.scene.activity.WearableLandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import player.PlayerListener
import androidx.media3.exoplayer.DefaultRenderersFactory
import kr.co.quasanex.youngkangapp.player.playback.SleepTimer
import app.util.AppUtil

/**
 * A single shared controller: it passes itself to API requests as their Requestable owner, and the
 * companion holds static helpers that take the controller as a parameter so Java code and request
 * callbacks can reach them.
 */
@Suppress("SpellCheckingInspection")
class PlaybackController : Requestable {

    companion object {
        /**
         * Created eagerly when the class loads, and getInstance returns this same object, so every
         * field below is process-wide state shared by all screens, widgets and the media service.
         */
        @JvmField
        val instance = PlaybackController()

        @JvmStatic
        fun getInstance(): PlaybackController = instance

        /**
         * DRM 매니저 설정 및 요청 헤더 등록
         */
        @JvmStatic
        fun setupDrmManager() {
            // Runs at the start of every loadClip, so the header map is rebuilt from the current
            // Pref auth and user id for each clip. The token fetcher reads Pref on each call, not
            // a value captured once.
            WelaaaDrmManager.setting(WelaaaApplication.appContext, false)

            WelaaaDrmManager.setTokenFetcher {
                Pref.welaaaAuth?.access_token ?: ""
            }

            val auth = Pref.welaaaAuth
            val context = WelaaaApplication.appContext
            // The device id is loaded only when not yet known, so the header map below reads it
            // after loading rather than before.
            if (AppUtil.udid == null) {
                AppUtil.loadUdid(context)
            }

            // The map's values are nullable: a missing access token, user id or device id goes
            // into the header map as null.
            val headers = mapOf(
                "Authorization" to auth?.access_token,
                "X-App-Version" to "3.9.90",
                "X-Build-Version" to "883",
                "X-Identifier" to "kr.co.quasanex.youngkangapp",
                "X-User-Id" to Pref.welaaaUserId,
                "X-Udid" to AppUtil.udid,
                "X-Host" to Common.API_URL
            )

            WelaaaDrmManager.setHeaderMap(headers)
        }

        /**
         * Stores the clip data and code, then rebuilds the metadata, which in turn prepares the
         * player. For content flagged ai_speed, the update is run through
         * WelaaaScope.onMainSuspendDelay with zero delay instead of being called in place. The
         * offline branch of loadClip calls this directly with the clip data kept in the clip list.
         */
        @JvmStatic
        fun applyClipData(controller: PlaybackController, clipCode: String, callback: (Boolean) -> Unit, data: PlayClipData) {
            controller.playClipData = data
            controller.clipCode = clipCode
            controller.clips?.firstOrNull { it.clip_code == clipCode }

            if (controller.getContentsInfo().ai_speed) {
                WelaaaScope.onMainSuspendDelay(0L) {
                    controller.updateMetadata(callback)
                }
                return
            }
            controller.updateMetadata(callback)
        }

        @JvmStatic
        fun postStateUpdate(controller: PlaybackController, state: Int) {
            // Posts the update to the main looper, so callers on any thread can use it; the state
            // is applied later, not before this returns.
            Handler(Looper.getMainLooper()).post {
                controller.updatePlaybackState(state, null)
            }
        }

        @JvmStatic
        fun finishPlayerActivity() {
            // Only a PlayerActivity in front is finished; any other current activity is left open.
            val activity = AppActivityManager.shared.currentActivity
            if (activity != null && activity is PlayerActivity) {
                activity.finish()
            }
        }

        /**
         * 이전, 다음 클립 중 재생 가능한 첫 클립 코드 찾기
         */
        @JvmStatic
        fun findAdjacentClipCode(controller: PlaybackController, next: Boolean): String {
            // Collects the clips after the current index in list order (next) or before it nearest
            // first (previous), filters them to playable ones, and returns the first code.
            // Inserting at 0 while walking forward reverses the earlier clips: with clips 0 to 4
            // and index 2, previous gives [1, 0] and next gives [3, 4]. It returns an empty string
            // when playInfo is null, the current index is -1, no candidate is playable, or the
            // first playable clip has a null code.
            if (controller.playInfo != null) {
                val playIndex = controller.currentClipIndex()
                if (playIndex >= 0) {
                    val cList = ArrayList<APIContentsClip.Clip>()

                    controller.clips?.forEachIndexed { index, _ ->
                        if (next) {
                            if (index > playIndex) {
                                // A missing entry falls back to an empty Clip, whose null
                                // play_time makes it fail every playability test below.
                                cList.add(controller.clips?.getOrNull(index) ?: APIContentsClip.Clip())
                            }
                        } else if (index < playIndex) {
                            cList.add(0, controller.clips?.getOrNull(index) ?: APIContentsClip.Clip())
                        }
                    }

                    // 연속 재생 가능한 클립만 추림
                    val continuationClipArrayList = ArrayList<APIContentsClip.Clip>()

                    // With play permission, or for class content, any clip with a positive
                    // play_time qualifies; an audiobook without permission also needs the clip to
                    // be a preview, matching the rule in currentClipIndex and isLocked.
                    cList.forEach { clip ->
                        val canPlay = if (controller.playInfo?.permission?.can_play == true) {
                            (clip.play_time ?: 0) > 0
                        } else if (controller.getContentType() == Common.ContentType.klass) {
                            (clip.play_time ?: 0) > 0
                        } else {
                            (clip.play_time ?: 0) > 0 && clip.is_preview == true
                        }

                        if (canPlay) continuationClipArrayList.add(clip)
                    }

                    if (continuationClipArrayList.isNotEmpty()) {
                        continuationClipArrayList.getOrNull(0)?.clip_code?.let { return it }
                    }
                }
            }
            return ""
        }
    }

    /**
     * Filled by addListener without duplicates; notifyProgress and notifyListeners iterate over a
     * copy, so a listener may remove itself during a callback.
     */
    val listeners = ArrayList<ForegroundCallback>()
    /**
     * Returned as is by requestObjects; the add, remove and cancel overrides below leave it
     * unchanged.
     */
    private val requestList = ArrayList<BaseRequestObject>()
    /**
     * Registered in startPlayback and unregistered in checkWidgetsAndRelease, with
     * isReceiverRegistered guarding both so it is never registered twice.
     */
    val networkReceiver = ConnectivityReceiver()
    var clips: ArrayList<APIContentsClip.Clip>? = ArrayList() // 해당 컨텐츠의 클립리스트
    val wearableManager = WearableManager()
    /**
     * Only changed through updatePlaybackState (and reset to stopped in preparePlayer); passing
     * the same state again is ignored there.
     */
    var playbackState = PlaybackStateCompat.STATE_STOPPED // 현재 플레이 상태
    var clipCode = ""  // 플레이 클립 코드
    var groupCode = ""  // 컨텐츠 그룹 코드
    /**
     * Read from Pref once when the controller is built; isAudioOnly overrides it to true for
     * audiobooks.
     */
    var isAudioMode = Pref.audioMode
    /**
     * The setter is renamed on the JVM because the generated setPlaySpeed(Float) would clash with
     * the setPlaySpeed(Float) function below.
     */
    @set:JvmName("setPlaySpeedValue") var playSpeed = Pref.welaaaPlaySpeedrate
    /**
     * Added to each new ExoPlayer when preparePlayer builds one; checkWidgetsAndRelease reads its
     * playbackState to tell whether playback had ended.
     */
    val playerListener = PlayerErrorHandler(WelaaaApplication.appContext)
    val audioFocusListener = AudioFocusHandler()
    var pendingRequests = ArrayList<String>()
    /**
     * Registered on each media controller in connectController and unregistered in releaseSession;
     * preparePlayer also calls its onMetadataChanged directly.
     */
    val controllerCallback = ControllerCallback(this)

    /**
     * While null, updatePlaybackState still records the new state but publishes nothing.
     */
    var mediaSession: MediaSessionCompat? = null
    /**
     * Null means no clip has been prepared yet; updateMetadata uses that to detect the first load,
     * and clear and setCurrentMedia reset it.
     */
    var metadata: MediaMetadataCompat? = null
    var repeatMode = false
    /**
     * Null means no content is loaded: isLocked then returns true, isLastClip false, and
     * sendProgress does nothing.
     */
    var playInfo: PlayInfoData? = null // 플레이 중인 전체 컨텐츠 정보
    var playCount = 0
    /**
     * Start of the progress segment sent next; it is moved to the current position after ING and
     * END reports, to the target after a seek, and to the playback position in startPlayback.
     */
    var logStartPosition = 0L // 진행 로그의 시작 위치
    /**
     * Both timers are created in startTimers and cancelled in stopTimers, which treats a non-null
     * progressTimer as meaning they are running.
     */
    var minuteTimer: Timer? = null // 1분 간격 타이머
    var minuteTask: ServiceTimerTask? = null
    var progressTimer: Timer? = null // 0.3초 간격 타이머
    var progressTask: ServiceTimerTask? = null
    var isServiceStarted = false
    var isReceiverRegistered = false
    /**
     * Set by onPlaybackCompleted before loading the next clip; preparePlayer then starts that clip
     * from 0 and clears the flag, so it affects one preparation only.
     */
    var isAutoNext = false
    var playerView: PlayerView? = null
    var drmSdk: DrWvSDK? = null
    var isDownloaded = false
    /**
     * When set, startPlayback stops and shows a dialog instead of playing.
     */
    var isLicenseMissing = false // 다운로드 클립은 있지만 토큰이 없는 경우
    var trackSelector: DefaultTrackSelector? = null
    var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    var mediaCodecSelector: MediaCodecSelector? = null
    var mediaSource: MediaSource? = null
    var mediaController: MediaControllerCompat? = null
    var audioManager: AudioManager? = null
    /**
     * Set by reloadContent; onPlaybackCompleted ignores completions while it is set, and
     * startPlayback clears it.
     */
    var isReloading = false
    var audioFocusRequest: AudioFocusRequest? = null
    var isBackgroundRestricted = false
    var activityManager: ActivityManager? = null
    /**
     * Paging cursors for the clip list; preparePlayer requests the older or newer page when the
     * current clip sits at that edge of the loaded list.
     */
    var nextPagination: Pagination? = null
    var errorMessageProvider: ErrorMessageProvider<PlaybackException>? = null
    var prevPagination: Pagination? = null
    var playClipData: PlayClipData? = null
    var mediaBrowser: MediaBrowserCompat? = null
    /**
     * playGroupDefaults stores the clip load here in offline mode when no media controller has
     * been joined yet.
     */
    var onBrowserConnected: (() -> Unit)? = null // 미디어 브라우저 연결 후 할 일
    var player: ExoPlayer? = null // 플레이어 객체
    var isSleepTimerOn = false
    /**
     * Reset to false by every loadClip; startPlayback reports it in the analytics play type and
     * supportsSmartRate exposes it.
     */
    var aiSpeedApplied = false
    /**
     * Set by playGroupDefaults; updateMetadata passes it to preparePlayer on a first load,
     * deciding whether the clip starts by itself.
     */
    var autoPlayOnLoad = true // 처음 불러온 클립을 바로 재생할지
    var retryCount = 0 // 미니 플레이어가 적는 재생 진행률(%), 위젯 진행 바에 쓰인다

    override fun requestObjects(): ArrayList<BaseRequestObject> {
        return requestList
    }

    override fun addRequestObject(requestObject: BaseRequestObject) { }

    override fun removeRequestObject(requestObject: BaseRequestObject) { }

    override fun requestCancelAll() { }

    /**
     * Adds a listener only when it is not already in the list, so registering twice still gives
     * one callback per event.
     */
    fun addListener(listener: ForegroundCallback) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: ForegroundCallback) {
        listeners.remove(listener)
    }

    /**
     * 다음 시리즈 컨텐츠 불러오기
     */
    fun playNextSeries(callback: (Boolean) -> Unit) {
        // Loads the next content's group at its next_series_clip_code. The callback is passed on
        // to playGroupDefaults, so when hasNextSeries is false it is never called.
        if (hasNextSeries()) {
            val nextContentCode = getContentsInfo().next_content_code
            // A null code passes this check, in which case an empty content code is passed to
            // playGroupDefaults.
            if (nextContentCode == null || nextContentCode.isNotEmpty()) {
                playGroupDefaults(
                    getContentsInfo().next_content_code ?: "",
                    getContentsInfo().next_series_clip_code ?: "",
                    callback = callback
                )
            }
        }
    }

    /**
     * 클립 데이터로 미디어 소스와 플레이어를 준비한다.
     */
    suspend fun preparePlayer(autoPlay: Boolean) {
        // Set directly rather than through updatePlaybackState, so the media session is not told
        // of this reset.
        playbackState = PlaybackStateCompat.STATE_STOPPED

        // When no earlier playable clip is loaded and an older page exists, that page is requested
        // so skipping back can find one; the request completes asynchronously and does not delay
        // the preparation below.
        if (playInfo != null && findAdjacentClipCode(this, false).isEmpty()) {
            if (!prevPagination?.cursor?.prev.isNullOrEmpty()) {
                fetchClipsAround(playInfo?.data?.id ?: 0, prevClipId = prevPagination?.cursor?.prev)
            }
        }

        // Likewise the newer page is requested when the current clip is the last playable one
        // loaded.
        if (isLastClip()) {
            if (!nextPagination?.cursor?.next.isNullOrEmpty()) {
                fetchClipsAround(playInfo?.data?.id ?: 0, nextClipId = nextPagination?.cursor?.next)
            }
        }

        val context = WelaaaApplication.appContext
        // Chooses the DRM path by usesCustomDrm; each path sets mediaSource, isDownloaded and
        // isLicenseMissing for this clip.
        try {
            val data = playClipData
            if (data != null) {
                if (usesCustomDrm(data)) {
                    prepareCustomDrmSource(data)
                } else {
                    prepareWelmeLixSource(data)
                    // prepareWelmeLixSource leaves drmSdk null when the SDK fails to load; it has
                    // already stopped and shown a dialog there, so only a toast is added here.
                    if (drmSdk == null) {
                        Toast.makeText(context, 2131887949, Toast.LENGTH_LONG).show()
                        return
                    }
                }
            }

            // An existing track selector is reused only while a player exists, since that player
            // was built with it; otherwise a fresh one is made. Parameters created in
            // playGroupDefaults are applied to it.
            val selector = if (player != null) trackSelector ?: DefaultTrackSelector(context) else DefaultTrackSelector(context)
            trackSelector = selector
            trackSelectorParameters?.let { selector.setParameters(it) }
            // Offers every decoder MediaCodecUtil lists for the mime type, secure and tunneling
            // flags.
            mediaCodecSelector = MediaCodecSelector { mimeType, secure, tunneling ->
                MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling)
            }
        } catch (exception: Exception) {
            // Any exception while preparing the source stops playback, drops all loaded content
            // through clear and shows an error dialog over the current activity.
            exception.logPlayerError()
            stopPlayback()
            clear()
            val activity = AppActivityManager.shared.currentActivity
            val dialog = CommonDialog(activity)
            dialog.showGravityMessage(
                Common.Mode.DarkMode,
                gravity = Gravity.CENTER_HORIZONTAL,
                title = context.getString(2131886432),
                message = context.getString(2131886371),
                btnText = context.getString(2131886888),
                onDialogCallback = { },
            )
            dialog.showDialog(false)
            return
        }

        // Without metadata nothing further is prepared; updateMetadata normally builds it before
        // calling this.
        val currentMetadata = metadata ?: return
        // The controller callback is told of the new metadata directly, before the player exists.
        controllerCallback.onMetadataChanged(currentMetadata)

        val uri = metadata?.getString("android.media.metadata.MEDIA_URI")
        // A clip without a media URI stops here without an error message.
        if (uri.isNullOrEmpty()) return

        // A missing media source shows a toast and clears all loaded content.
        if (mediaSource == null) {
            Toast.makeText(context, 2131887945, Toast.LENGTH_LONG).show()
            clear()
            return
        }

        // 와이파이 여부에 따라 버퍼 크기를 다르게 잡는다.
        val loadControl = if (AppUtil.getNetworkType(context) == NetworkCheckReceiver.Type.wifi) {
            DefaultLoadControl.Builder().setBufferDurationsMs(20000, 90000, 2500, 20000).build()
        } else {
            DefaultLoadControl.Builder().setBufferDurationsMs(20000, 40000, 2000, 5000).build()
        }

        val renderersFactory = DefaultRenderersFactory(context)
        renderersFactory.setMediaCodecSelector(mediaCodecSelector ?: MediaCodecSelector { mimeType, secure, tunneling ->
            MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling)
        })

        // The player is built once and reused for later clips, so the listener is added only here
        // and never twice; network wake mode keeps the CPU and Wi-Fi awake while streaming.
        if (player == null) {
            val newPlayer = ExoPlayer.Builder(context)
                .setRenderersFactory(renderersFactory)
                .setTrackSelector(trackSelector ?: DefaultTrackSelector(context))
                .setLoadControl(loadControl)
                .build()
            player = newPlayer
            newPlayer.setWakeMode(C.WAKE_MODE_NETWORK)
            player?.addListener(playerListener)
        }

        player?.let {
            val source = mediaSource ?: return
            it.setMediaSource(source)
        }
        // The saved speed is applied after prepare, and the audio attributes are set with focus
        // handling off because startPlayback requests audio focus itself.
        player?.prepare()
        player?.playbackParameters = PlaybackParameters(Pref.welaaaPlaySpeedrate)
        player?.setAudioAttributes(androidx.media3.common.AudioAttributes.Builder().build(), false)

        // Also tells the media session, through its transport controls, which URI is being
        // prepared.
        mediaControls?.prepareFromUri(metadata?.description?.mediaUri, null)

        // Saves the current clip code to preferences.
        Pref.welaaaPlayListCurrnetCKey = clipCode

        val percent = playClipData?.progress?.percent ?: 0.0
        val rounded = percent.roundToLong()

        // 처음부터 재생할지, 이전 진행 위치에서 재생할지 결정
        val startFromBeginning = if (playClipData?.progress != null && currentClipIndex() >= 0 && !isAutoNext) {
            if (!isLastClip() || rounded != 100L || repeatMode || isAutoNext) {
                if (playInfo?.permission?.can_play == true) {
                    false
                } else {
                    rounded == 100L && repeatMode
                }
            } else {
                false
            }
        } else {
            true
        }

        var position = 0L
        if (!startFromBeginning) {
            // The saved second is truncated to a whole number before seeking.
            playClipData?.progress?.let { position = it.start_seconds.toLong() }
        }
        // The next progress segment starts at the seek position, so the first report covers only
        // what is played from here.
        logStartPosition = position
        player?.seekTo(position)

        isAutoNext = false
        attachPlayerView()

        // Playback is started through startPlayback one second after preparation on the main
        // scope, so its age, license and Wi-Fi checks still apply.
        if (autoPlay) {
            WelaaaScope.onMainSuspendDelay(1000L) {
                startPlayback()
            }
        }
    }

    /**
     * 플레이어 정지 및 상태 초기화
     */
    fun stopPlayback() {
        // Playback is paused before the END report, so the END segment ends at the position where
        // play stopped; the session is then marked stopped and told to stop.
        player?.playWhenReady = false
        stopTimers()
        sendProgress(PlayEvent.END)
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, null)
        if (mediaControls != null) {
            mediaControls?.stop()
        }

        // Sent after the pause above, so the wearable normally receives not playing.
        sendWearablePlayContent(player?.isPlaying ?: false)
    }

    /**
     * Does nothing unless the browser is connected and a player exists; otherwise it empties the
     * session metadata, releases the player, detaches the controller, deactivates the session,
     * disconnects the browser and clears the codes. playInfo and the clip list are kept.
     */
    fun releaseSession() {
        val browser = mediaBrowser
        if (browser != null && browser.isConnected && player != null) {
            mediaSession?.setMetadata(MediaMetadataCompat.Builder().build())

            player?.release()
            player = null

            mediaController?.unregisterCallback(controllerCallback)
            mediaController = null

            mediaSession?.setActive(false)
            mediaSession = null

            mediaBrowser?.disconnect()
            mediaBrowser = null

            groupCode = ""
            clipCode = ""
        }
    }

    fun seekTo(position: Long, state: Int?) {
        val exo = player ?: return

        // Clamps the target into range: a negative position becomes 0 and one past the end becomes
        // the duration, e.g. 75000 with a duration of 60000 seeks to 60000.
        var time = if (position < 0L) 0L else position
        if (time > exo.duration) {
            time = player?.duration ?: 0L
        }
        player?.seekTo(time)

        // Without a requested state, or when not paused, the current state is published again so
        // the session shows the new position.
        if (state != null) {
            // Only a paused state is kept; when Android Auto is connected the session is
            // flipped to playing then back to paused after 100 ms.
            val pausedState = if (playbackState == PlaybackStateCompat.STATE_PAUSED) playbackState else null
            if (pausedState != null) {
                if (AndroidAutoManager.IS_CONNECTED) {
                    updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, null)
                    WelaaaScope.onMainDelay(100L) {
                        updatePlaybackState(pausedState, null)
                    }
                }
            } else {
                updatePlaybackState(null, null)
            }
        } else {
            updatePlaybackState(null, null)
        }

        // Listeners hear the new position now and again 100 ms later.
        notifyProgress()

        // The MOVE report below is sent with the seek target as its start, and the next segment
        // begins there.
        logStartPosition = time
        sendProgress(PlayEvent.MOVE) // 같은 클립 내 위치 변경

        WelaaaScope.onMainDelay(100L) {
            notifyProgress()
        }
    }

    /**
     * 에피소드 클립 목록 요청
     */
    fun fetchClipsAround(
        contentId: Int,
        nextClipId: String? = null,
        prevClipId: String? = null,
        centerClipId: String? = null,
        callback: (APIContentsClip.Response?) -> Unit = { }
    ) {
        // Offline, no request is sent and the callback runs at once with null.
        if (AppUtil.isOfflineMode()) {
            callback(null)
            return
        }

        // Null cursors become empty strings; the request asks for clips in older order around the
        // given previous, next or center clip.
        val request = APIContentsClip.Request()
        request.order = Common.OrderType.older
        request.prev_clip_id = prevClipId ?: ""
        request.next_clip_id = nextClipId ?: ""
        request.content_id = contentId
        request.center_clip_id = centerClipId ?: ""
        request.showLoading = true
        request.send(this, ClipListCallback(nextClipId, prevClipId, this, callback))
    }

    /**
     * 클립 재생 정보 요청
     */
    fun loadClip(
        clipCid: String = clipCode,
        repeat: Boolean = repeatMode,
        showLoading: Boolean = false,
        callback: (Boolean) -> Unit
    ) {
        // Refreshes the DRM manager's token fetcher and headers before every clip load.
        setupDrmManager()

        repeatMode = repeat
        aiSpeedApplied = false

        // Offline, the clip data comes from the clip already in the list; when that clip has none,
        // nothing loads and the callback is never called.
        if (AppUtil.isOfflineMode()) {
            val data = clips?.firstOrNull { it.clip_code == clipCid }?.clipData
            if (data != null) {
                applyClipData(this, clipCid, callback, data)
            }
            return
        }

        // Online, the clip's play data is requested and PlayClipCallback receives the result with
        // the callback.
        val request = APIPlayData.Request()
        request.clipId = clipCid
        request.send(this, PlayClipCallback(this, clipCid, callback), showLoading)
    }

    /**
     * 컨텐츠 그룹 재생 준비
     */
    fun playGroupDefaults(contentCode: String, clipCodeArg: String? = null, repeat: Boolean = repeatMode, autoPlay: Boolean = true, callback: (Boolean) -> Unit) {
        val appContext = WelaaaApplication.appContext

        // When AppUtil.isAdbDebugCharging reports true, playback is refused: a toast is shown and
        // every activity is removed.
        if (AppUtil.isAdbDebugCharging(appContext)) {
            Toast.makeText(appContext, appContext.getString(2131887927), Toast.LENGTH_LONG).show()
            AppActivityManager.shared.removeAllActivity()
            return
        }

        // 미디어 서비스 연결
        if (mediaBrowser?.isConnected != true) {
            val browser = MediaBrowserCompat(
                appContext,
                ComponentName(appContext, MediaService::class.java),
                BrowserConnectionCallback(this),
                null
            )
            mediaBrowser = browser
            if (!browser.isConnected) {
                mediaBrowser?.connect()
            }

            trackSelectorParameters = DefaultTrackSelector.Parameters.Builder(appContext).build()

            audioManager = appContext.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            // Devices on Android O and later use this focus request; older ones pass the listener
            // to requestAudioFocus in startPlayback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .build()
            }

            // Every playback error is shown with code 0 and the exception's message, or an empty
            // message.
            errorMessageProvider = ErrorMessageProvider { error ->
                android.util.Pair.create(0, error.message ?: "")
            }
        }

        // 다른 컨텐츠로 바뀌면 수면 타이머 해제
        if (isSleepTimerOn && groupCode.isNotEmpty() && groupCode != contentCode) {
            isSleepTimerOn = false

            SleepTimer.timer?.let {
                it.cancel()
                SleepTimer.timer = null
            }
            SleepTimer.tickCallback?.let {
                it.onCancel()
                SleepTimer.tickCallback = null
            }
            SleepTimer.remainingMillis = 0L

            (AppActivityManager.shared.currentActivity as? PlayerActivity)?.apply {
                bindSleepTimeOff()
            }
        }

        // Repeat mode, group and auto-play are stored before the play info request, so its
        // callback sees the new values.
        repeatMode = repeat
        groupCode = contentCode
        autoPlayOnLoad = autoPlay

        // Offline, the play info already in memory is reused and the clip is the given one, else
        // the history clip. Without play info the clip load still runs with the current clipCode.
        if (AppUtil.isOfflineMode()) {
            val data = playInfo
            if (data != null) {
                if (mediaController == null) {
                    if (mediaBrowser?.isConnected == true) {
                        connectController(mediaBrowser?.sessionToken)
                    }
                }

                APIClient.hideLoading()
                playInfo = data

                clipCode = clipCodeArg ?: data.history?.clip_code ?: ""
            }

            // the clip loads once the controller is joined: now, or when the media browser just created connects
            if (mediaController == null) onBrowserConnected = { loadClip(callback = callback) } else loadClip(callback = callback)
            return
        }

        // Online, the old clip list is emptied before the request, and the loading indicator is
        // shown only while an activity is on screen.
        clips?.clear()

        if (AppActivityManager.shared.currentActivity != null) {
            APIClient.showLoading()
        }

        val request = APIPlayContentsInfo.Request()
        request.contentCode = contentCode
        request.send(this, PlayInfoCallback(this, clipCodeArg, callback))
    }

    /**
     * 재생 진행 상태를 기록한다.
     */
    fun sendProgress(action: PlayEvent) {
        // Nothing is logged without a player, without play info, or for a locked non-preview
        // audiobook clip.
        if (player == null || isLocked()) return

        val code = clipCode
        val second = player?.currentPosition ?: 0L

        try {
            // The offline play history is updated on every call, online or offline.
            OffLineManager.updateClipPlayHistory(action, code, logStartPosition, second)

            if (AppUtil.isOfflineMode()) {
                // Offline, the first clip whose code contains the current code gets its progress
                // updated. Example: a position of 300 s in a 1200 s clip gives 300 / 1200 * 100 =
                // 25.0 percent.
                val item = clips?.firstOrNull { it.clip_code?.contains(code) ?: false }

                if (item != null) {
                    item.clipData?.progress?.let { progress ->
                        progress.start_seconds = second.toDouble()
                        progress.percent = progress.start_seconds / progress.total_seconds * 100
                        item.user_play_percent = progress.percent.toFloat()
                    }
                }

                if (action == PlayEvent.ING || action == PlayEvent.END) {
                    logStartPosition = second
                }
                return
            }

            // The server receives the segment from logStartPosition to the current position, the
            // event name and whether the clip plays from a download.
            val request = APIPlayProgress.Request()
            request.cid = code
            request.action = action.toString()
            request.start = logStartPosition
            request.end = second
            request.setDownloaded(isDownloaded)
            request.settingLog(WelaaaApplication.appContext)

            // 재생 종료 시 호출 경로를 함께 보낸다.
            if (action == PlayEvent.END) {
                // Only stack frames from classes whose names contain "quasanex" are sent,
                // recording which app code ended playback.
                val callStack = Thread.currentThread().stackTrace
                    .filter { element -> element.className.contains("quasanex") }
                request.stackTrace = callStack
            }

            // Any failure while logging is printed and dropped, so playback is not interrupted by
            // it.
            request.send(this, PlayProgressCallback())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // After an ING or END report the next segment starts here; PAUSE and MOVE leave the start
        // in place. Example: start 10000 and an ING at 70000 reports 10000 to 70000, then the
        // start becomes 70000.
        if (action == PlayEvent.ING || action == PlayEvent.END) {
            logStartPosition = second
        }
    }

    fun sendWearablePlayContent(isPlaying: Boolean) {
        // Sends the current metadata, position, playing flag, saved speed and content ids to the
        // wearable manager.
        wearableManager.onSendPlayContent(
            metadata,
            player?.currentPosition,
            isPlaying,
            Pref.welaaaPlaySpeedrate,
            getContentsInfo().id,
            getContentsInfo().cid,
            getContentType().name
        )
    }

    fun reloadContent(onComplete: (() -> Unit)?) {
        // Without play info the completion runs at once; with a group it replays the group from
        // clip code group + "_001". With play info but an empty group, neither runs, and
        // isReloading stays set until startPlayback clears it.
        isReloading = true

        if (playInfo == null) {
            onComplete?.invoke()
        } else if (groupCode.isNotEmpty()) {
            val code = groupCode
            playGroupDefaults(code, "${code}_001", callback = { onComplete?.invoke() })
        }
    }

    /**
     * 재생 메타데이터 업데이트
     */
    fun updateMetadata(callback: (Boolean) -> Unit) {
        // Builds the metadata for the current clip from playInfo, the clip list and the clip data,
        // then prepares the player on the main scope.
        val isFirst = metadata == null // 최초 재생 여부

        if (playInfo != null) {
            // With permission the length comes from the clip's play_time in milliseconds, e.g.
            // 3725000 becomes 3725 s and "01:02:05"; without permission a fixed 1 min 30 s preview
            // length is used. AppUtil.timeToMillis turns the string back into the duration.
            val durationStr = if (playClipData?.permission?.can_play == true) {
                val millis = clips?.getOrNull(currentClipIndex())?.play_time?.toDouble() ?: 0.0
                val totalSeconds = (millis / 1000.0).toInt()
                String.format("%02d:%02d:%02d", totalSeconds / 3600, totalSeconds / 60 % 60, totalSeconds % 60)
            } else {
                "00:01:30"
            }

            val builder = MediaMetadataCompat.Builder()
            builder.putString("android.media.metadata.MEDIA_URI", playClipData?.uri)
            builder.putString("android.media.metadata.TITLE", clips?.getOrNull(currentClipIndex())?.title ?: "")

            val clipList = clips
            // The display title gets a last-clip prefix only when this is the last loaded clip and
            // no newer page remains.
            val isLastInList = if (clipList != null && currentClipIndex() == clipList.lastIndex) {
                nextPagination?.cursor?.next.isNullOrEmpty()
            } else {
                false
            }
            val displayTitle = if (isLastInList) {
                "[마지막 클립] ${playClipData?.meta?.title}"
            } else {
                playClipData?.meta?.title
            }
            builder.putString("android.media.metadata.DISPLAY_TITLE", displayTitle ?: "")
            builder.putString("android.media.metadata.DISPLAY_SUBTITLE", playInfo?.data?.title)
            builder.putString("android.media.metadata.ARTIST", playInfo?.data?.title)
            builder.putString("android.media.metadata.WRITER", playInfo?.data?.title)
            if (playInfo?.data?.teacher != null) {
                builder.putString("android.media.metadata.ALBUM", playInfo?.data?.teacher?.name)
            }
            builder.putString("android.media.metadata.AUTHOR", "")
            builder.putString("android.media.metadata.ALBUM_ART_URI", playInfo?.cropImage)
            builder.putString("android.media.metadata.ART_URI", playInfo?.cropImage)
            builder.putLong("android.media.metadata.DURATION", AppUtil.timeToMillis(durationStr))

            // drm 설정
            builder.putString("drm_content_name_extra", clips?.getOrNull(currentClipIndex())?.title)
            builder.putString("drm_scheme_uuid", Util.getDrmUuid("widevine").toString())
            builder.putString("drm_license_url", "https://license.welmelix.com/ri/licenseManager.do")
            builder.putString("drm_userid", Pref.welaaaUserId)
            builder.putString("drm_cid", clipCode)

            builder.putString("thumb_url", playInfo?.cropImage)

            // 부가 정보
            builder.putString("drm_content_title", playInfo?.data?.title)
            builder.putString("duration", durationStr)
            builder.putString("type", playInfo?.type)
            builder.putString("can_play", playClipData?.permission?.can_play.toString())
            builder.putString("is_free", playClipData?.permission?.is_free.toString())
            builder.putString("expire_at", playInfo?.permission?.expire_at.toString())
            builder.putString("history_start_seconds", playInfo?.history?.start_seconds.toString())
            builder.putString("play_when_ready", "true")

            // 클립 고유 등록 아이디
            builder.putLong("queue_id", clips?.getOrNull(currentClipIndex())?.clip_id ?: 0L)

            // 썸네일 추출
            val cover = playInfo?.data?.cover_image_info_list?.firstOrNull {
                it.image_source_type_string == "original-image"
            }

            val context = WelaaaApplication.appContext
            // The clip code at request time is kept so a cover that loads after the clip changed
            // is dropped instead of overwriting newer metadata.
            val requestedClipCode = clipCode
            Glide.with(context)
                .asBitmap()
                .load(cover?.url ?: playInfo?.cropImage)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (clipCode != requestedClipCode) return
                        builder.putBitmap("android.media.metadata.ALBUM_ART", resource)
                        metadata = builder.build()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) { }
                })

            // Metadata without artwork is set at once; the loaded cover later replaces it with a
            // version built from the same builder plus the bitmap.
            metadata = builder.build()
        }

        // A later load, with the controller already holding metadata, prepares without playing; a
        // first load uses autoPlayOnLoad. Either way the callback gets true once preparePlayer
        // returns.
        if (mediaController?.metadata != null && !isFirst) {
            WelaaaScope.onMainSuspendDelay(0L) {
                preparePlayer(false)
                callback(true)
            }
        } else {
            WelaaaScope.onMainSuspendDelay(0L) {
                preparePlayer(autoPlayOnLoad)
                callback(true)
            }
        }

        // The connecting state is posted only for clips the user may play.
        if (!isLocked()) {
            postStateUpdate(this, PlaybackStateCompat.STATE_CONNECTING)
        }
    }

    fun setPlaySpeed(speed: Float) {
        // The speed is also saved in preferences, which preparePlayer, notifyProgress and the
        // session state read back.
        playSpeed = speed

        val parameters = PlaybackParameters(playSpeed)
        player?.playbackParameters = parameters

        if (mediaSession != null) {
            updatePlaybackState(null, null)
        }
        Pref.welaaaPlaySpeedrate = playSpeed
    }

    /**
     * 비디오 렌더러 사용 여부 설정 (오디오북은 항상 비활성)
     */
    fun setVideoDisabled(disabled: Boolean) {
        // Does nothing without a player or track selector; audiobooks always have video disabled
        // whatever is passed.
        val exo = player
        if (exo == null || trackSelector == null) return

        var rendererIndex = -1
        // The first renderer of video type is the one toggled; rendererIndex stays -1 when the
        // player has none.
        for (i in 0 until exo.rendererCount) {
            if (player?.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                rendererIndex = i
                break
            }
        }

        val parametersBuilder = trackSelector?.parameters?.buildUpon()
        val disable = if (getContentType() == Common.ContentType.audiobook) true else disabled

        parametersBuilder?.setRendererDisabled(rendererIndex, disable)

        if (parametersBuilder != null) {
            trackSelector?.setParameters(parametersBuilder.build())
        }
    }

    // 새 플레이 상태를 미디어 세션에 반영한다.
    fun updatePlaybackState(newState: Int?, reason: AndroidAutoManager.ErrorType?) {
        // A null state republishes the current state with the latest position and speed; repeating
        // the current state is ignored. The state is stored even when no session exists to receive
        // it.
        if (newState != null) {
            if (playbackState == newState) return
            playbackState = newState
        }
        val session = mediaSession ?: return

        val state = playbackState
        val position = player?.currentPosition ?: 0L

        // An error with a reason is reported as an expired authentication with a message for not
        // logged in or unauthorized; without a reason it is an unknown error with no message.
        val stateCompat = if (state == PlaybackStateCompat.STATE_ERROR) {
            var errorMessage: String? = null
            val errorCode = if (reason != null) {
                val context = WelaaaApplication.appContext
                errorMessage = when (reason) {
                    AndroidAutoManager.ErrorType.NOT_LOGIN -> context.getString(2131887602)
                    AndroidAutoManager.ErrorType.UNAUTHORIZED -> context.getString(2131887869)
                }
                PlaybackStateCompat.ERROR_CODE_AUTHENTICATION_EXPIRED
            } else {
                PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR
            }
            PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_ERROR, 0L, 0f)
                .setErrorMessage(errorCode, errorMessage)
                .build()
        } else {
            // Each state gets its own action bitmask; stopped, paused and playing have distinct sets
            // and all others share the default.
            val actions = when (state) {
                PlaybackStateCompat.STATE_STOPPED -> PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
                    PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE
                PlaybackStateCompat.STATE_PAUSED -> PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
                    PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_STOP
                PlaybackStateCompat.STATE_PLAYING -> PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
                    PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_STOP
                else -> PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                    PlaybackStateCompat.ACTION_STOP
            }

            // Every non-error state carries four custom actions: 15-second back and forward and
            // previous and next clip; position and the saved speed go with the state.
            PlaybackStateCompat.Builder()
                .addCustomAction(
                    PlaybackStateCompat.CustomAction.Builder(
                        "__auto_skip_15_sec_previous__", "__auto_skip_15_sec_previous_name__", 2131232125
                    ).build()
                )
                .addCustomAction(
                    PlaybackStateCompat.CustomAction.Builder(
                        "__auto_skip_15_sec_forward__", "__auto_skip_15_sec_forward_name__", 2131232126
                    ).build()
                )
                .addCustomAction(
                    PlaybackStateCompat.CustomAction.Builder(
                        "__auto_skip_previous__", "__auto_skip_previous_name__", 2131232144
                    ).build()
                )
                .addCustomAction(
                    PlaybackStateCompat.CustomAction.Builder(
                        "__auto_skip_forward__", "__auto_skip_forward_name__", 2131232135
                    ).build()
                )
                .setState(state, position, Pref.welaaaPlaySpeedrate)
                .setActions(actions)
                .build()
        }

        session.setPlaybackState(stateCompat)
    }

    /**
     * 이전, 다음 클립으로 넘어간다.
     */
    fun skipTrack(next: Boolean) {
        // Past the last clip, the next series plays for members when it exists; otherwise a
        // snackbar notes the end and paused playback resumes. The previous direction works the
        // same at the first playable clip.
        val currentActy = AppActivityManager.shared.currentActivity

        if (next && isLastClip()) {
            if (!getContentsInfo().next_series_clip_code.isNullOrEmpty() && Common.isMembership) {
                playNextSeries { notifyProgress() }
                return
            }

            if (currentActy != null && currentActy is PlayerActivity) {
                WelaaaSnackBar.make(2131886581).show()
            }

            if (!isPlaying()) {
                mediaControls?.play()
            }
        } else if (!next && playInfo != null && findAdjacentClipCode(this, false).isEmpty()) {
            if (!getContentsInfo().prev_series_clip_code.isNullOrEmpty() && Common.isMembership) {
                val callback: (Boolean) -> Unit = { notifyProgress() }

                val prevSeriesClipCode = getContentsInfo().prev_series_clip_code
                if (prevSeriesClipCode != null) {
                    // The previous group is the part of the series clip code before the first
                    // underscore, e.g. "ABC_003" plays group "ABC" from clip "ABC_003".
                    val prevGroupId = prevSeriesClipCode.split("_").getOrNull(0)
                    if (prevGroupId != null) {
                        val prevClipCode = getContentsInfo().prev_series_clip_code ?: ""
                        if (prevClipCode.isNotEmpty()) {
                            playGroupDefaults(prevGroupId, prevClipCode, callback = callback)
                        }
                    }
                }
            } else {
                if (currentActy != null && currentActy is PlayerActivity) {
                    WelaaaSnackBar.make(2131886580).show()
                }

                if (!isPlaying()) {
                    mediaControls?.play()
                }
            }
        } else {
            // Otherwise the neighbouring playable clip is loaded after a pause and an END report;
            // without play info no code is found and nothing happens.
            val adjacentCode = findAdjacentClipCode(this, next)
            if (adjacentCode.isNotEmpty()) {
                repeatMode = false
                pausePlayback()
                sendProgress(PlayEvent.END)
                loadClip(adjacentCode, true, true) { notifyProgress() }
            }
        }
    }

    /**
     * 1분 간격, 0.3초 간격 로깅 타이머 시작
     */
    fun startTimers() {
        // Stopping first keeps a second call from running two sets of timers.
        stopTimers()

        minuteTimer = Timer()
        val minute = ServiceTimerTask(this, 0)
        minuteTask = minute
        // The minute task first fires 60 s after start, the progress task at once and every 300
        // ms.
        minuteTimer?.schedule(minute, 60000L, 60000L)

        progressTimer = Timer()
        val progress = ServiceTimerTask(this, 1)
        progressTask = progress
        progressTimer?.schedule(progress, 0L, 300L)
    }

    /**
     * 위젯이 없으면 미디어 서비스와 관련 자원을 정리한다.
     */
    fun checkWidgetsAndRelease() {
        // With any player, activate or highlight widget on the home screen everything is kept.
        val context = WelaaaApplication.appContext

        val manager = AppWidgetManager.getInstance(context)
        val playerIds = manager.getAppWidgetIds(ComponentName(context, Common.WidgetType.PLAYER.provider))
        val activateIds = manager.getAppWidgetIds(ComponentName(context, Common.WidgetType.ACTIVATE.provider))
        val highlightIds = manager.getAppWidgetIds(ComponentName(context, Common.WidgetType.HIGHLIGHT.provider))

        if (playerIds.size + activateIds.size + highlightIds.size > 0) return

        // When the service never started, content is cleared only if no activity is open.
        if (!isServiceStarted) { // 미디어 서비스가 시작되지 않은 상태
            if (AppActivityManager.shared.currentActivity == null) {
                clear()
            }
            return
        }

        stopTimers()
        isServiceStarted = false

        // A running player is paused unless it had ended; with no activity open the sleep timer is
        // also cancelled.
        player?.let {
            // An ended player is left untouched; other states stop play when ready.
            if (playerListener.playbackState != Player.STATE_ENDED) {
                it.playWhenReady = false
            }

            if (AppActivityManager.shared.currentActivity == null) {
                SleepTimer.timer?.let { timer ->
                    timer.cancel()
                    SleepTimer.timer = null
                }
                SleepTimer.tickCallback?.let { listener ->
                    listener.onCancel()
                    SleepTimer.tickCallback = null
                }
                SleepTimer.remainingMillis = 0L

                isSleepTimerOn = false
            }
        }

        mediaSession?.setActive(false)

        // The network receiver and audio device callback are unregistered only if startPlayback
        // registered them.
        if (isReceiverRegistered) {
            context.unregisterReceiver(networkReceiver)
            (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).unregisterAudioDeviceCallback(audioDeviceCallback)
            isReceiverRegistered = false
        }

        audioManager?.let { am ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioFocusRequest?.let { am.abandonAudioFocusRequest(it) }
            } else {
                am.abandonAudioFocus(audioFocusListener)
            }
        }

        // The session is told of the stop on the main looper, and content is cleared only when no
        // activity remains to show it.
        postStateUpdate(this, PlaybackStateCompat.STATE_STOPPED)

        if (AppActivityManager.shared.currentActivity == null) {
            clear()
        }
    }

    fun stopTimers() {
        // A null progress timer means the timers are already stopped; the task fields keep their
        // cancelled tasks until startTimers replaces them.
        if (progressTimer == null) return

        minuteTimer?.cancel()
        minuteTask?.cancel()

        progressTimer?.cancel()
        progressTask?.cancel()

        progressTimer = null
        minuteTimer = null
    }

    /**
     * 플레이어 뷰에 플레이어 연결
     */
    fun attachPlayerView() {
        // Needs both a view and a player; startPlayback calls this again when the view has lost
        // its player.
        playerView?.let { uiView ->
            player?.let {
                uiView.player = it
                playerView?.setErrorMessageProvider(errorMessageProvider)
                playerView?.requestFocus()
            }
        }
    }

    /**
     * 배속을 맞추고 리스너에 현재 재생 위치를 알린다.
     */
    fun notifyProgress() {
        // The speeds are compared as strings, and the player is reset to the saved speed whenever
        // they differ.
        val speedRate = player?.playbackParameters?.speed?.toString()
        if (speedRate != Pref.welaaaPlaySpeedrate.toString()) {
            player?.playbackParameters = PlaybackParameters(Pref.welaaaPlaySpeedrate)
        }

        for (listener in ArrayList(listeners)) {
            listener.onProgress(player?.currentPosition ?: 0L)
        }
    }

    /**
     * 커스텀 DRM 미디어 소스 준비
     */
    private suspend fun prepareCustomDrmSource(data: PlayClipData) {
        // The clip code is given to the DRM manager only with play permission. A local record
        // marks the clip as downloaded, and a local record with an empty token marks its license
        // as missing.
        val context = WelaaaApplication.appContext
        mediaSource = WelaaaDrmManager.getMediaSource(
            context,
            data.customUri ?: "",
            data.drm_token?.AES128 ?: "",
            if (data.permission?.can_play == true) data.meta?.clip_code ?: "" else ""
        )

        val local = TotalLocalUseCase.getLocalClipUseCase.invoke(data.meta?.clip_code ?: "")
        isDownloaded = local != null
        isLicenseMissing = if (local != null) local.token.isNullOrEmpty() else false
    }

    /**
     * WelmeLix DRM 미디어 소스 준비
     */
    private suspend fun prepareWelmeLixSource(data: PlayClipData) {
        // A downloaded clip's stored token is decrypted and used; otherwise the server's Widevine
        // token is used.
        val clip = TotalLocalUseCase.getLocalClipUseCase.invoke(data.meta?.clip_code ?: "")

        val welmelixToken = clip?.token?.let { BindingUtils.decryptAES(it) } ?: ""

        val token = if (welmelixToken.isEmpty()) data.drm_token?.widevine ?: "" else welmelixToken

        TrackingLogic.logAnalyticsLogEvent("Welmelix_play_click", mapOf("clipCode" to data.meta?.clip_code))

        // A null SDK means the player could not be set up: playback stops, the source is dropped
        // and an error dialog appears.
        val sdk = WvDownloadSession(data.meta?.clip_code ?: "", token).prepareWvSdk(data.uri ?: "")

        if (sdk == null) {
            drmSdk = null
            mediaSource = null
            stopPlayback()
            val activity = AppActivityManager.shared.currentActivity
            val context = WelaaaApplication.appContext
            val dialog = CommonDialog(activity)
            dialog.showGravityMessage(
                Common.Mode.DarkMode,
                gravity = Gravity.CENTER_HORIZONTAL,
                title = context.getString(2131886432),
                message = context.getString(2131886371),
                btnText = context.getString(2131886888),
                onDialogCallback = { },
            )
            dialog.showDialog(false)
            return
        }

        drmSdk = sdk
        // Downloaded means a local token was found; license missing means a local clip exists
        // without one.
        isDownloaded = welmelixToken.isNotEmpty()
        isLicenseMissing = clip != null && welmelixToken.isEmpty()

        mediaSource = drmSdk?.getMediaSource()
    }

    // 연령 제한 확인
    fun isAgeAllowed(): Boolean {
        // On a kids phone any age limit blocks playback; elsewhere the server's check result
        // decides, and missing results allow it.
        if (Common.isKidsPhone(WelaaaApplication.appContext)) {
            if (playInfo?.data?.age_limit_type_id != null) {
                return false
            }
        } else if (playInfo?.data?.age_limit_check_result != null) {
            return playInfo?.data?.age_limit_check_result == "available"
        }
        return true
    }

    /**
     * 클립 재생 종료 처리 (다음 시리즈, 다음 클립, 반복, 결제 안내)
     */
    fun onPlaybackCompleted() {
        // Completions during a reload are ignored; otherwise PlayerListener listeners are told,
        // playback pauses, the timers stop and an END segment is logged before choosing what
        // follows.
        if (isReloading) return

        for (listener in listeners.filterIsInstance<PlayerListener>()) {
            listener.onComplete()
        }

        player?.playWhenReady = false

        stopTimers()
        sendProgress(PlayEvent.END)

        if (isLastClip() && hasNextSeries() && Pref.isNextSeries) {
            // The sleep timer flag is saved because playGroupDefaults turns it off when the group
            // changes, and it is restored before playback starts.
            val sleepTimerOn = isSleepTimerOn
            playNextSeries {
                isSleepTimerOn = sleepTimerOn
                startPlayback()
            }
            return
        }

        val nextClipCode = findAdjacentClipCode(this, true)

        // 수면 타이머가 켜져 있으면 여기서 멈춘다.
        if (isSleepTimerOn) {
            isSleepTimerOn = false

            SleepTimer.timer?.let {
                it.cancel()
                SleepTimer.timer = null
            }
            SleepTimer.tickCallback?.let {
                it.onCancel()
                SleepTimer.tickCallback = null
            }
            SleepTimer.remainingMillis = 0L

            updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, null)
            mediaControls?.stop()

            val data = playInfo
            if (data != null && data.permission?.can_play == true) {
                if (nextClipCode.isNotEmpty()) {
                    Pref.welaaaPlayListCurrnetCKey = nextClipCode
                    clipCode = nextClipCode
                    clips?.firstOrNull { it.clip_code == nextClipCode }
                    loadClip(callback = { notifyProgress() })
                }
                return
            }

            if (Common.isEbookMembership) {
                ApprovalNavigator.goToForbiddenAreaEbook(WelaaaApplication.appContext)
                return
            }
            ApprovalNavigator.goToApprovalPage(WelaaaApplication.appContext)
            return
        }

        val data = playInfo
        // With permission, the last clip stops and any other advances to the next playable clip
        // marked as auto-advance so it starts from 0.
        if (data != null && data.permission?.can_play == true) {
            if (isLastClip()) {
                updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, null)
                mediaControls?.stop()
                return
            }
            if (nextClipCode.isNotEmpty()) {
                clipCode = nextClipCode
                isAutoNext = true
                loadClip(nextClipCode, false) { notifyProgress() }
            }
            return
        }

        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, null)
        mediaControls?.stop()

        // Without permission, outside repeat mode the approval or e-book page opens and content is
        // cleared 800 ms later; in repeat mode the clip restarts from 0.
        if (!repeatMode) {
            if (Common.isEbookMembership) {
                ApprovalNavigator.goToForbiddenAreaEbook(WelaaaApplication.appContext)
            } else {
                ApprovalNavigator.goToApprovalPage(WelaaaApplication.appContext)
            }

            WelaaaScope.onMainDelay(800L) {
                clear()
            }
            return
        }

        player?.seekTo(0L)
        mediaControls?.play()
    }

    /**
     * 미디어 서비스 시작
     */
    fun startMediaService() {
        // Starts the media service as a foreground service once; isServiceStarted is cleared again
        // in checkWidgetsAndRelease.
        if (isServiceStarted) return

        val appContext = WelaaaApplication.appContext
        val intent = Intent(WelaaaApplication.appContext, MediaService::class.java)
        intent.putExtra("key_helper_type", "key_helper_media")

        ContextCompat.startForegroundService(appContext, intent)

        isServiceStarted = true
    }

    fun connectController(token: MediaSessionCompat.Token?) {
        // A null token leaves the current controller as it is.
        token?.let {
            val appContext = WelaaaApplication.appContext
            mediaController = MediaControllerCompat(appContext, it).apply {
                registerCallback(controllerCallback)
            }
        }
    }

    /**
     * 미디어 리소스 해제 및 초기화
     */
    fun clear() {
        // Drops the loaded content, player and sleep timer; the clip list, session, controller and
        // timers are not touched.
        playInfo = null
        metadata = null

        clipCode = ""
        groupCode = ""

        player?.release()
        player = null

        mediaSession?.setMetadata(null)

        SleepTimer.timer?.let {
            it.cancel()
            SleepTimer.timer = null
        }
        SleepTimer.tickCallback?.let {
            it.onCancel()
            SleepTimer.tickCallback = null
        }
        SleepTimer.remainingMillis = 0L

        isSleepTimerOn = false
    }

    /**
     * @return 현재 컨텐트 타입
     */
    fun getContentType(): Common.ContentType {
        // Any type containing "audio" is an audiobook; every other type, and no play info, counts
        // as class content.
        return if (playInfo?.type?.contains("audio") == true) {
            Common.ContentType.audiobook
        } else {
            Common.ContentType.klass
        }
    }

    fun getContentsInfo(): ContentsInfoData {
        // Returns an empty info object when nothing is loaded, so callers read its defaults
        // instead of checking for null.
        return playInfo?.data ?: ContentsInfoData()
    }

    val mediaControls: TransportControls?
        get() = mediaController?.transportControls

    /**
     * @return 현재 재생 클립 위치
     */
    fun currentClipIndex(): Int {
        // The index is found by clip code, else by the history clip id, else as the first clip
        // with a positive play time; a null list gives 0 and no match gives -1.
        val index = if (clipCode.isNotEmpty()) {
            clips?.indexOfFirst { it.clip_code == clipCode } ?: 0
        } else {
            clips?.indexOfFirst { clip ->
                if (playInfo?.history != null) {
                    clip.clip_id == playInfo?.history?.id
                } else {
                    (clip.play_time ?: 0) > 0
                }
            } ?: 0
        }

        val canPlay = playInfo?.permission?.can_play == true

        // 권한이 없는 오디오북은 미리듣기 클립만 재생한다.
        if (!canPlay && getContentType() == Common.ContentType.audiobook) {
            val isPreview = clips?.getOrNull(index)?.is_preview == true
            if (!isPreview) {
                val list = clips ?: return 0
                return list.indexOfFirst { (it.play_time ?: 0) > 0 && it.is_preview == true }
            }
        }

        return index
    }

    fun isAudioOnly(): Boolean {
        return if (getContentType() == Common.ContentType.audiobook) true else isAudioMode
    }

    private suspend fun usesCustomDrm(data: PlayClipData): Boolean {
        // A downloaded clip uses the custom path only for an HLS path; otherwise the content flag
        // or a custom URI decides.
        val clipPath = TotalLocalUseCase.getLocalClipUseCase.invoke(data.meta?.clip_code ?: "")?.clipPath
        if (clipPath == null) {
            return getContentsInfo().is_custom_drm || data.customUri != null
        }
        return clipPath.contains("m3u8") // hls(m3u8)
    }

    fun isNearEnd(): Boolean {
        // True within one second of the end, e.g. duration 60000 and position 59500 leave 500; a
        // negative duration, meaning length not yet known, gives false.
        if ((player?.duration ?: 0L) >= 0L) {
            if ((player?.duration ?: 0L) - (player?.currentPosition ?: 0L) < 1000L) {
                return true
            }
        }
        return false
    }

    fun isLastClip(): Boolean {
        // True when no later playable clip is loaded, even if a newer page still exists.
        return playInfo != null && findAdjacentClipCode(this, true).isEmpty()
    }

    fun hasNextSeries(): Boolean {
        // Requires the last clip, a non-empty next content code, a series, total membership and
        // audiobook content.
        if (isLastClip()) {
            val nextContentCode = getContentsInfo().next_content_code
            if (nextContentCode != null && nextContentCode.isNotEmpty() && getContentsInfo().is_series
                && Common.isTotalMembership && getContentType() == Common.ContentType.audiobook
            ) {
                return true
            }
        }
        return false
    }

    fun isLocked(): Boolean {
        // Without play info everything counts as locked; with it, only non-preview audiobook clips
        // without permission are.
        if (playInfo != null) {
            // 권한 없는 오디오북은 미리듣기 클립만 재생 가능
            if (getContentType() == Common.ContentType.audiobook) {
                val permission = playInfo?.permission
                if (permission != null && !permission.can_play) {
                    val isPreview = clips?.getOrNull(currentClipIndex())?.is_preview == true
                    if (!isPreview) {
                        return true
                    }
                }
            }
            return false
        }
        return true
    }

    fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    fun pausePlayback() {
        // A PAUSE segment is logged only if the player was actually playing.
        if (player == null) return

        if (isPlaying()) {
            sendProgress(PlayEvent.PAUSE)
        }

        player?.playWhenReady = false

        stopTimers()

        updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, null)
        sendWearablePlayContent(false)
    }

    fun startPlayback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android P and later the background restriction flag is refreshed on each start.
            isBackgroundRestricted = activityManager?.isBackgroundRestricted ?: false
        }

        if (!isAgeAllowed()) {
            ApprovalNavigator.goToAgeVerification(WelaaaApplication.appContext)
            return
        }

        // 다운로드 클립의 라이선스가 없으면 재생하지 않는다.
        if (isLicenseMissing) {
            stopPlayback()
            checkWidgetsAndRelease()

            if (AppUtil.isOfflineMode()) {
                val activity = AppActivityManager.shared.currentActivity ?: return
                val dialog = CommonDialog(activity)
                dialog.showGravityMessage(
                    Common.Mode.DarkMode,
                    gravity = Gravity.CENTER_HORIZONTAL,
                    title = activity.getString(2131886410),
                    message = activity.getString(2131886665),
                    btnText = activity.getString(2131886223),
                    onDialogCallback = { }
                )
                dialog.showDialog(false)
                return
            }

            val code = clipCode
            val activity = AppActivityManager.shared.currentActivity ?: return
            val dialog = CommonDialog(activity)
            dialog.showDetailedDialog(
                title = activity.getString(2131887372),
                message = activity.getString(2131886666),
                btnOkTitle = activity.getString(2131886670),
                btnCancelTitle = activity.getString(2131886731),
                onDialogCallback = OpenDownloadListener(activity, code),
            )
            dialog.showDialog(false)
            return
        }

        val exo = player ?: return

        // 길이를 아직 모르면 잠시 후 다시 시도
        if (exo.duration < 0L) {
            Handler(Looper.getMainLooper()).postDelayed({ startPlayback() }, 100L)
            return
        }

        playerView?.let {
            if (it.player == null) attachPlayerView()
        }

        // The audio device callback and connectivity receiver are registered on the first start
        // only.
        if (!isReceiverRegistered) {
            val appContext = WelaaaApplication.appContext
            (appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager).registerAudioDeviceCallback(audioDeviceCallback, null)
            val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            appContext.setReceiver(networkReceiver, filter, 2)
            isReceiverRegistered = true
        }

        // 오디오 포커스 요청
        audioManager?.let { am ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioFocusRequest?.let { am.requestAudioFocus(it) }
            } else {
                am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            }
        }

        // Near the end: with no screen the clip restarts from 0 at once; the last clip outside
        // repeat mode resumes after the Wi-Fi check; other clips outside repeat mode complete; in
        // repeat mode it restarts from 0.
        if (isNearEnd()) {
            // 화면 없이 재생하는 경우 처음부터 바로 재생
            if (AppActivityManager.shared.currentActivity == null) {
                logStartPosition = 0L
                player?.seekTo(0L)
                isReloading = false
                startTimers()
                startMediaService()
                player?.playWhenReady = true
                player?.playbackParameters = PlaybackParameters(Pref.welaaaPlaySpeedrate)
                updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, null)
                return
            }

            if (isLastClip() && !repeatMode) {
                if (playInfo?.permission?.can_play == true) {
                    mediaControls?.pause()
                    CommonLogic.checkWifiPlayLogic { player?.playWhenReady = true }
                    isReloading = false
                    return
                }
            }

            if (!repeatMode) {
                onPlaybackCompleted()
                isReloading = false
                return
            }

            if (playInfo?.permission?.can_play != true) {
                logStartPosition = 0L
                player?.seekTo(0L)
            }
            if (repeatMode) {
                logStartPosition = 0L
                player?.seekTo(0L)
            }
        }

        isReloading = false

        // Timers, service, playback and the playing state start only when the Wi-Fi check lets
        // them.
        CommonLogic.checkWifiPlayLogic {
            startTimers()
            startMediaService()
            player?.playWhenReady = true
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, null)
        }

        WelaaaScope.onMainDelay(1000L) {
            notifyProgress()
        }

        // The next segment starts at the position play begins from.
        logStartPosition = player?.currentPosition ?: 0L

        val session = mediaSession
        if (session == null || !session.isActive) {
            mediaSession?.setActive(true)
        }

        // 재생 통계 기록
        val contentsProperties = TrackingLogic.getContentsProperties(getContentsInfo())
        contentsProperties.put(
            "play_type",
            if (Pref.isSmartRate && getContentsInfo().ai_speed && aiSpeedApplied) "AI배속" else "일반배속"
        )
        contentsProperties.put("play_speed", Pref.welaaaPlaySpeedrate)
        contentsProperties.put("age_limit", TrackingLogic.getAgeLimitProperty(getContentsInfo().age_limit_type_id))
        TrackingLogic.logAnalyticsUpdateLastViewPlayCategory(getContentsInfo().last_play_view_category, true)
        TrackingLogic.logAnalyticsLogEvent("Play_contents", contentsProperties, true)

        sendWearablePlayContent(true)
    }

    /**
     * 첫 클립부터 다시 재생
     */
    fun playFirstClip() {
        val activity = AppActivityManager.shared.currentActivity
        // A wearable landing screen is closed 300 ms later.
        if (activity is WearableLandingActivity) {
            Handler(Looper.getMainLooper()).postDelayed({
                AppActivityManager.shared.currentActivity?.finish()
            }, 300L)
        }

        val firstClipCode = playInfo?.data?.first_clip_code ?: ""
        // The first clip loads with the sleep timer off and starts playback once loaded.
        isSleepTimerOn = false

        WelaaaScope.onMainSuspendDelay(0L) {
            loadClip(firstClipCode) { startPlayback() }
        }
    }

    // The player's state under the names the list, dialog and mini-player callers read it by.
    @get:JvmName("contentsInfo")
    val contentsInfo: ContentsInfoData get() = getContentsInfo()
    @get:JvmName("contentType")
    val contentType: Common.ContentType get() = getContentType()
    /**
     * Setting copies the given list into a new ArrayList.
     */
    var clipList: MutableList<APIContentsClip.Clip>?
        get() = clips
        set(value) { clips = value?.let { ArrayList(it) } }
    val clipData: PlayClipData? get() = playClipData
    var nextPage: Pagination?
        get() = nextPagination
        set(value) { nextPagination = value }
    var prevPage: Pagination?
        get() = prevPagination
        set(value) { prevPagination = value }
    val contentCid: String get() = clipCode
    val groupId: String get() = groupCode
    val supportsSmartRate: Boolean get() = aiSpeedApplied

    fun getCurrentIndex(): Int = currentClipIndex()
    @get:JvmName("currentIndexValue")
    val currentIndex: Int get() = currentClipIndex()

    fun applyAudioOnlyTrack(disabled: Boolean) = setVideoDisabled(disabled)

    fun replayCurrentGroup(onComplete: (() -> Unit)?) = reloadContent(onComplete)

    /** Whether the book plays along with the reader (same-time play on, and playing now). */
    fun isSamePlay(): Boolean = Pref.isSameTimePlay && isPlaying()

    /** The loaded group and clip, by the names the verification page's return reads. */
    val currentTitle: String get() = groupCode
    val currentTrackId: String get() = clipCode

    /** [playGroupDefaults] for a group and one of its clips. */
    fun playWith(contentCode: String, clipCode: String?, callback: (Boolean) -> Unit) =
        playGroupDefaults(contentCode, clipCode, callback = callback)

    /** [updatePlaybackState] by the name the member-leave screen calls it for the error state. */
    fun updateErrorState(newState: Int?, reason: AndroidAutoManager.ErrorType?) = updatePlaybackState(newState, reason)

    /** A content played from its default clip, by the name the library lists call. */
    fun playContentCode(contentCode: String, completion: (Boolean) -> Unit) = playGroupDefaults(contentCode, callback = completion)

    /** The loaded group and clip codes set directly, as the library lists reset them. */
    fun setContentCode(code: String) {
        // Sets the code directly, without loading anything or touching the sleep timer.
        groupCode = code
    }

    @JvmName("assignClipCode")
    fun setClipCode(code: String) {
        clipCode = code
    }

    /** [playNextSeries] with a callback that takes the result as a value, as the mini player passes. */
    fun playNextContent(callback: (Any?) -> Any?) = playNextSeries { callback(it) }

    /** The clip list set from the downloaded chapters, as the offline play-info setup calls it. */
    fun setChapterList(list: MutableList<APIContentsClip.Clip>) {
        // Goes through the clipList setter, so the controller keeps its own copy.
        clipList = list
    }

    /** The media the controller reports as current; the offline reader clears it before opening a book. */
    fun setCurrentMedia(media: MediaMetadataCompat?) {
        metadata = media
    }

    /** Releases the player alone, leaving the media session to releaseSession. */
    fun releasePlayer() {
        // The next preparePlayer builds a new player with a fresh track selector.
        player?.release()
        player = null
    }

    /** Connects the media controller to the media service's session, browsing the service first when not connected. */
    fun connectMediaController() {
        val browser = mediaBrowser
        // When not connected, a new browser is created and connected; the controller is not joined
        // here.
        if (browser?.isConnected == true) {
            connectController(browser.sessionToken)
        } else {
            val appContext = WelaaaApplication.appContext
            mediaBrowser = MediaBrowserCompat(
                appContext,
                ComponentName(appContext, MediaService::class.java),
                BrowserConnectionCallback(this),
                null
            ).also { it.connect() }
        }
    }

    /** Tears audio playback down: stops it and releases the player. */
    fun destroy() {
        // Stopping first lets the END segment be logged while the player still exists.
        stopPlayback()
        releasePlayer()
    }

    /** The playing content's information (the play info's content data; empty while nothing is loaded). */
    val mediaInfo: ContentsInfoData
        get() = playInfo?.data ?: ContentsInfoData()

    /** Tells every listener whether the player is playing now (after a pause from outside the player). */
    fun notifyListeners() {
        // Every listener gets the same playing flag, read once before the loop.
        val playing = isPlaying()
        for (listener in ArrayList(listeners)) {
            listener.onPlayingChanged(playing)
        }
    }
    /** The loaded group's content code, as the recent-play-history reopen compares it. */
    val mCurrentContentCode: String get() = groupCode

    /** [playContentCode] with the ready callback that the recent-play-history reopen passes. */
    fun playContent(code: String, onReady: (Any?) -> Any?) = playContentCode(code) { onReady(it) }

    /** Sets the playback state with no error reason, as a fresh sign-in does (state 0). */
    fun reset(newState: Int) = updatePlaybackState(newState, null)

    /** Whether the current media item is a live stream. */
    fun onLiveState(): Boolean = player?.isCurrentMediaItemLive ?: false
    /** True while no content clip is loaded in the player (stopped state). */
    fun isContentBookIdle(): Boolean = playbackState == PlaybackStateCompat.STATE_STOPPED
}
