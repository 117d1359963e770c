/*
 * Receives media session commands from Android Auto, headset buttons, voice search and deep-link
 * URIs, and turns them into calls on the playback manager held by the bridge or on the shared
 * PlaybackController instance. Custom actions and key events are mapped onto the standard play,
 * pause, skip and seek callbacks, so most paths end in the same few methods. The shared
 * AndroidAutoManager.IS_CONNECTED flag is written only in onPause and onPlay, and the next and
 * previous key handling reads it, so those keys follow the state at the last play or pause. Search
 * and media-ID requests resolve to a group code and go through searchAndPlay.
 */
package app.playback

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import app.context.AppContextHolder
import app.detail.ReviewDetailActions
import logging.AppLogger
import app.util.AppUtil
import java.util.regex.Pattern
import kotlin.random.Random
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.AndroidAutoManager
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.connection.request.APILogAnalytics
import kr.co.quasanex.youngkangapp.connection.request.APIUserProfile
import kr.co.quasanex.youngkangapp.offline.OffLineManager
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import playback.PlaybackController
import playback.ProfileResultCallback
import playback.SleepTimerTask
import kr.co.quasanex.youngkangapp.player.playback.SleepTimer

/**
 * holder supplies the playback manager and the service used as context for intents and API calls;
 * every use of playbackManager is null-safe, so most commands do nothing while no manager exists.
 */
class AutoMediaSessionCallback(val holder: PlaybackBridge) : MediaSessionCompat.Callback() {
    /**
     * Step used by onRewind and onFastForward: a position of 40000 becomes 25000 or 55000.
     */
    val skipIntervalMs = 15_000L

    /**
     * Maps each custom action string to a standard callback, so a custom button and a key event
     * take the same path; an unknown or null action is ignored.
     */
    override fun onCustomAction(action: String?, extras: Bundle?) {
        when (action) {
            "__auto_pause__" -> onPause()
            "__auto_skip_forward__" -> onSkipToNext()
            "__auto_skip_15_sec_previous__" -> onRewind()
            "__auto_play__" -> onPlay()
            "__auto_skip_15_sec_forward__" -> onFastForward()
            "__auto_skip_previous__" -> onSkipToPrevious()
        }
    }

    fun isAndroidAutoConnected(): Boolean {
        // True only when the controller currently sending a command reports the Android Auto host
        // package; if the session or controller info is missing, null never equals the string and
        // the result is false.
        return (holder.playbackManager?.mediaSession?.currentControllerInfo?.packageName
            == "com.google.android.projection.gearhead")
    }

    override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
        // Every media button intent is first reported to the analytics API with the calling
        // package and the key action, including intents that are ignored below.
        APILogAnalytics.Request().apply {
            stack_trace = "${holder.playbackManager?.mediaSession?.currentControllerInfo?.packageName}, ${
                mediaButtonEvent?.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)?.action
            }"
        }.send(holder, LogResultCallback())
        if (Intent.ACTION_MEDIA_BUTTON == mediaButtonEvent?.action) {
            val event: KeyEvent? = mediaButtonEvent?.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
            if (event != null) {
                val keycode = event.keyCode
                val action = event.action
                // toString turns a missing package into the text "null", which never matches the
                // app's own package, so an unknown caller counts as external.
                val intentId = holder.playbackManager?.mediaSession?.currentControllerInfo?.packageName.toString()
                if (action == KeyEvent.ACTION_DOWN) {
                    when (keycode) {
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                            if (holder.playbackManager?.isPlaying() ?: false) {
                                holder.playbackManager?.mediaControls?.pause()
                            } else {
                                // With nothing loaded, a play request from another package is
                                // swallowed instead of starting an empty player; presses from the
                                // app itself still go through.
                                if (holder.playbackManager?.metadata == null && intentId != AppContextHolder.getContext().packageName) return true
                                holder.playbackManager?.mediaControls?.play()
                            }
                        }
                        KeyEvent.KEYCODE_MEDIA_PLAY -> {
                            if (holder.playbackManager?.metadata == null && intentId != AppContextHolder.getContext().packageName) return true
                            holder.playbackManager?.mediaControls?.play()
                        }
                        KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                            holder.playbackManager?.mediaControls?.pause()
                        }
                        KeyEvent.KEYCODE_MEDIA_NEXT -> {
                            // Under Android Auto the next and previous keys fast-forward and
                            // rewind instead of changing track; the flag is the value last written
                            // by onPause or onPlay.
                            if (AndroidAutoManager.IS_CONNECTED) {
                                holder.playbackManager?.mediaControls?.fastForward()
                            } else {
                                onSkipToNext()
                            }
                        }
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                            if (AndroidAutoManager.IS_CONNECTED) {
                                holder.playbackManager?.mediaControls?.rewind()
                            } else {
                                onSkipToPrevious()
                            }
                        }
                        KeyEvent.KEYCODE_MEDIA_REWIND -> {
                            holder.playbackManager?.mediaControls?.rewind()
                        }
                        KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                            holder.playbackManager?.mediaControls?.fastForward()
                        }
                    }
                }
            }
        }
        // Returning true marks the event as handled, including non-button intents and key-up
        // events, so the default dispatch in MediaSessionCompat.Callback never runs for them.
        return true
    }

    override fun onPause() {
        // Refreshes the shared connection flag before pausing, so later next and previous keys see
        // the current caller.
        AndroidAutoManager.IS_CONNECTED = isAndroidAutoConnected()
        holder.playbackManager?.pausePlayback()
    }

    override fun onPlay() {
        // Without stored auth in Pref, play does nothing at all.
        if (Pref.welaaaAuth != null) {
            if (ActivityManager.shared.currentActivity == null) {
                // 앱 화면 없이 안드로이드오토에서 마지막 클립이 100% 재생된 경우 재생 종료 처리
                if (isAndroidAutoConnected()) {
                    // A last clip already at 100 percent goes to onPlaybackCompleted instead of
                    // being replayed from its end.
                    if (holder.playbackManager?.isLastClip() == true && holder.playbackManager?.playClipData?.progress?.percent == 100.0) {
                        holder.playbackManager?.onPlaybackCompleted()
                        return
                    }
                }
            }
            AndroidAutoManager.IS_CONNECTED = isAndroidAutoConnected()
            when (holder.playbackManager?.metadata) {
                null -> { // 재생 정보 없을 때
                    // Missing metadata means no clip is loaded, so resumption is handed to
                    // CommonLogic instead of the manager.
                    CommonLogic.resumeWithoutPlayer(true)
                }
                else -> {
                    if (AppUtil.isOfflineMode()) {
                        // Offline, playback starts only if OffLineManager reports the group
                        // playable through onComplete; missing values fall back to an empty group
                        // code and the audiobook type.
                        OffLineManager.playAvailable(
                            holder.playbackManager?.groupCode ?: "",
                            holder.playbackManager?.getContentType() ?: Common.ContentType.audiobook,
                            this::onComplete
                        )
                    } else {
                        holder.playbackManager?.startPlayback()
                        CommonLogic.checkMultiPlay(holder.mediaService)
                    }
                }
            }
        }
    }

    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
        // A null media ID is ignored; any other ID is treated as a group code.
        mediaId?.let {
            searchAndPlay(mediaId)
        }
    }

    override fun onPlayFromSearch(query: String?, extras: Bundle?) {
        if (query.isNullOrEmpty()) return
        // Keywords are tested in order, so a query containing "인기" always picks a random series,
        // even if it also contains one of the later keywords; a query matching none goes to a
        // page-1 search.
        if (Pattern.compile("인기").matcher(query).find()) {
            playRandomSeries()
        } else if (Pattern.compile("최근").matcher(query).find() || Pattern.compile("오디오북").matcher(query)
                .find() || Pattern.compile("오디오 북").matcher(query).find()
        ) {
            // Resumes the current clip when a clip code exists, otherwise falls back to a random
            // series; for example, "오디오 북" with no clip loaded plays a random series.
            if (holder.playbackManager?.clipCode.isNullOrEmpty()) playRandomSeries() else holder.playbackManager?.startPlayback()
        } else AndroidAutoManager.loadSearch(
            holder, 1, query, MediaIdCallback(this, 0)
        )
    }

    override fun onPlayFromUri(uri: Uri?, extras: Bundle?) {
        if (uri == null || uri == Uri.EMPTY) return
        // Only the app's custom scheme is accepted; a null scheme becomes an empty string and is
        // rejected.
        if (uri.scheme ?: "" != "welaaa") return
        val playbackController = PlaybackController.instance
        val pathList = uri.toString().split("/")
        val queryList = uri.toString().split("?")
        if (pathList.size < 3) return
        val command = pathList[2]
        // Parsing happens before this check, but no command runs without stored auth.
        if (Pref.welaaaAuth == null) {
            return
        }
        when (command) {
            "video_play", "audiobook_play" -> {
                // For "c12_3?tok" the clip code is "c12_3" and the group code is the part before
                // the first underscore, "c12"; the query text "tok" becomes the access token, and
                // the profile is fetched again with it.
                val clipCode = (pathList.getOrNull(3) ?: return).split("?")[0]
                playbackController.clipCode = clipCode
                val groupCode = clipCode.split("_")[0]
                playbackController.groupCode = groupCode
                queryList.getOrNull(1)?.let {
                    Pref.welaaaAuth?.access_token = it
                    APIUserProfile().send(
                        playbackController,
                        callback = ProfileResultCallback(playbackController)
                    )
                }
            }
            "sleep_timer_on" -> {
                // The argument is in seconds, so "600" gives 600000 ms; zero or a negative value
                // clears the timer exactly as sleep_timer_off does.
                val millis = ((pathList.getOrNull(3) ?: return).toInt() * 1000).toLong()
                if (millis <= 0L) {
                    SleepTimer.timer?.cancel()
                    SleepTimer.timer = null
                    SleepTimer.tickCallback?.onCancel()
                    SleepTimer.tickCallback = null
                    SleepTimer.remainingMillis = 0L
                } else {
                    SleepTimer.remainingMillis = millis
                    // Any running timer is cancelled and dropped before a new SleepTimerTask is
                    // created and started with the new duration.
                    SleepTimer.timer?.cancel()
                    SleepTimer.timer = null
                    SleepTimer.timer = SleepTimerTask(millis, 1000L, 1).apply { start() }
                }
            }
            "sleep_timer_off" -> {
                // Cancels the timer, notifies and drops the tick callback, and zeroes the
                // remaining time, so SleepTimer holds no pending state.
                SleepTimer.timer?.cancel()
                SleepTimer.timer = null
                SleepTimer.tickCallback?.onCancel()
                SleepTimer.tickCallback = null
                SleepTimer.remainingMillis = 0L
            }
            "next_play" -> {
                playbackController.mediaControls?.skipToNext()
            }
            "prev_play" -> {
                playbackController.mediaControls?.skipToPrevious()
            }
            "fast_forward" -> {
                val time = pathList.getOrNull(3) ?: return
                // The offset is added to the player's current position in the player's own units;
                // with no player, no seek happens.
                playbackController.player?.currentPosition?.plus(time.toLong())
                    ?.let { playbackController.mediaControls?.seekTo(it) }
            }
            "rewind" -> {
                val time = pathList.getOrNull(3) ?: return
                // Same as fast_forward, but the offset is subtracted from the current position.
                playbackController.player?.currentPosition?.minus(time.toLong())
                    ?.let { playbackController.mediaControls?.seekTo(it) }
            }
            "player_view" -> {

            }
            "play_speed" -> {
                val speed = pathList.getOrNull(3) ?: return
                // The segment is parsed as a float, for example "1.5".
                playbackController.setPlaySpeed(speed.toFloat())
            }
            else -> {
            }
        }
    }

    /**
     * Callback for OffLineManager.playAvailable; the message is not used, and a false result
     * leaves playback stopped.
     */
    private fun onComplete(isPlayable: Boolean, message: String?) {
        if (isPlayable) holder.playbackManager?.startPlayback()
    }

    /**
     * uri and extras are ignored; the current metadata is republished before the session activity
     * intent for the current clip is built.
     */
    override fun onPrepareFromUri(uri: Uri?, extras: Bundle?) {
        // 현재 클립의 플레이어 화면을 세션 액티비티로 지정
        val playbackController = PlaybackController.instance
        playbackController.mediaSession?.setMetadata(playbackController.metadata)
        val sessionIntent = Intent(holder.mediaService, LandingActivity::class.java)
        sessionIntent.data = Uri.parse("welaaa://open_player/" + playbackController.clipCode)
        sessionIntent.putExtra(
            "groupId", playbackController.groupCode
        )
        sessionIntent.putExtra("contentCid", playbackController.clipCode)
        sessionIntent.putExtra("isAutoPlay", false)
        // SINGLE_TOP lets an already-top LandingActivity receive the intent instead of stacking a
        // new copy.
        sessionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        val sessionActivityPendingIntent =
            PendingIntent.getActivity(holder.mediaService, 99, sessionIntent, PendingIntent.FLAG_MUTABLE)
        playbackController.mediaSession?.setSessionActivity(sessionActivityPendingIntent)
    }

    override fun onRewind() {
        val player = holder.playbackManager?.player ?: return
        // Passes 5 as the second argument only when Android Auto is the caller, and null
        // otherwise.
        holder.playbackManager?.seekTo(
            player.currentPosition - skipIntervalMs,
            if (isAndroidAutoConnected()) 5 else null
        )
    }

    override fun onSeekTo(pos: Long) {
        // Direct seeks always pass null as the second argument.
        holder.playbackManager?.seekTo(pos, null)
    }

    override fun onSkipToNext() {
        // 앱 화면 없이 안드로이드오토에서 마지막 클립이 100% 재생된 경우 다음 곡 대신 일시정지
        if (isAndroidAutoConnected()) {
            if (ActivityManager.shared.currentActivity == null) {
                if (holder.playbackManager?.isLastClip() == true && holder.playbackManager?.playClipData?.progress?.percent == 100.0) {
                    holder.playbackManager?.pausePlayback()
                    return
                }
            }
        }
        // Every other case, including calls from the phone, goes to the shared controller's
        // skipTrack instead of the holder's manager.
        PlaybackController.instance.skipTrack(true)

    }

    override fun onSkipToPrevious() {
        // Skipping back has no last-clip check and always calls skipTrack.
        PlaybackController.instance.skipTrack(false)
    }

    override fun onSkipToQueueItem(id: Long) {
        // Queue item selection is only logged and does not change playback.
        AppLogger.log("id: $id")
    }

    override fun onStop() {
        // Stopping is delegated entirely to checkWidgetsAndRelease.
        holder.playbackManager?.checkWidgetsAndRelease()
    }

    override fun onFastForward() {
        val player = holder.playbackManager?.player ?: return
        // Mirrors onRewind, with 4 as the Android Auto argument.
        holder.playbackManager?.seekTo(
            player.currentPosition + skipIntervalMs,
            if (isAndroidAutoConnected()) 4 else null
        )
    }

    fun searchAndPlay(groupCode: String) {
        val playback = PlaybackController.instance
        // Closes any open player screen before the new group loads.
        PlaybackController.finishPlayerActivity()
        // The result of playGroupDefaults is handed to a new ReviewDetailActions built for this
        // group.
        playback.playGroupDefaults(
            groupCode,
            callback = { ReviewDetailActions(holder, playback, groupCode, 5)(it) }
        )
    }

    fun playRandomSeries() {
        // Random.nextInt(20) yields 0 to 19, so one of the first twenty entries is chosen; series
        // entries are loaded through loadSeries, and the others are played directly as a group.
        val (groupCode, isSeries) = AndroidAutoManager.get(Random.nextInt(20))
        if (isSeries) {
            AndroidAutoManager.loadSeries(holder, groupCode, MediaIdCallback(this, 1))
        } else {
            searchAndPlay(groupCode)
        }
    }

}
