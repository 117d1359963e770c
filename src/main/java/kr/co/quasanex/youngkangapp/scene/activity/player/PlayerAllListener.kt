/*
 * Wires a PlayerActivity to the shared PlaybackController singleton by exposing ready-made
 * listener objects: a time-bar scrub listener, a click listener for the player buttons, one for
 * the caption controls, and listeners for player state, sleep timer and download events. Each
 * listener turns a UI or service event into calls on the activity's view and state methods, on
 * `transportControls`, or on `Pref` settings. Most branches also log an analytics event built from
 * the current content's properties. The activity owns all views and state. This class keeps only
 * the click debounce flag.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player

import android.support.v4.media.MediaMetadataCompat
import android.text.format.DateUtils
import android.view.View

import androidx.media3.ui.TimeBar

import player.PlaybackState
import player.PlayerListener

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadListener
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadState as DownloadStatus

import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.offline.OffLineManager
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadManager
import playback.PlaybackController as PlaybackManager
import kr.co.quasanex.youngkangapp.player.playback.SleepTimer
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.view.rate.ChangeDelegate

/**
 * Holds no player state of its own. Every listener reads and changes state through `activity` or
 * through the singleton returned by `playback`.
 */
class PlayerAllListener(val activity: PlayerActivity) {
    /**
     * A getter rather than a stored value, so each access reads `PlaybackManager.instance` afresh
     * instead of keeping the instance seen at construction.
     */
    val playback: PlaybackManager get() = PlaybackManager.instance

    val onScrubListener = object : TimeBar.OnScrubListener {
        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            // Only updates the position label while dragging. The position is in milliseconds and
            // is cut to whole seconds for `formatElapsedTime`, e.g. 125000 → 125 → "02:05".
            activity.textPosition?.text = DateUtils.formatElapsedTime((position / 1000).toLong())
        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            // The seek is sent only once, when the drag ends. A canceled drag leaves playback
            // where it was.
            if (!canceled) playback.transportControls?.seekTo(position)
        }

        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            // Marks the state as `ING` only when a drag starts during playback. A drag started
            // while paused changes no state.
            if(PlaybackManager.instance.isPlaying()) {
                playback.setPlaybackState(PlaybackState.ING)
            } else {
                return
            }
        }
    }

    val activityClickListener = object: View.OnClickListener{

        // Ignores repeated taps within 250 ms
        private var isClick = false

        override fun onClick(v: View) {
            if(isClick) return else { isClick = true }
            WelaaaScope.onHandlerDelay(250) {
                isClick = false
            }
            // In preview mode, every button except exit shows the preview toast and closes the
            // activity.
            if(activity.playback.isPreview && v.id != R.id.imageViewExit) {
                activity.showPreviewToast()
                activity.finish()
            }
            val controls = playback.transportControls
            // Falls back to an empty `ContentData` when none is set, so analytics properties can
            // always be built. The result is a mutable map, and the rate branch adds keys to it.
            val eventProperties = TrackingLogic.getContentsProperties(activity.playback.contentData ?: ContentData())

            when(v.id) {
                R.id.imageViewPlayMiddle -> {
                    controls?.play()
                    activity.showPreviewToast()
                }
                R.id.imageViewPauseMiddle -> {
                    controls?.pause()
                }
                R.id.imageViewNext -> {
                    controls?.skipToNext()
                }
                R.id.imageViewPrevious -> {
                    controls?.skipToPrevious()
                }
                R.id.imageViewPlayerList -> {
                    activity.onClipList()
                    TrackingLogic.logAnalyticsLogEvent("Player_table_click", eventProperties, false)
                }
                R.id.imageViewExit -> {
                    activity.finish()
                }
                R.id.imageViewRewind -> {
                    TrackingLogic.logAnalyticsLogEvent("Player_content_backward_click", eventProperties, false)
                    controls?.rewind()
                    activity.showPreviewToast()
                }
                R.id.imageViewFastForward -> {
                    TrackingLogic.logAnalyticsLogEvent("Player_content_forward_click", eventProperties, false)
                    controls?.fastForward()
                    activity.showPreviewToast()
                }
                R.id.imageViewAudioMode -> {
                    // Chooses the direction from whichever layout is visible: visible video
                    // switches to audio-only, visible audio switches back to video. Each branch
                    // returns, so at most one runs. If neither layout is visible, nothing happens.
                    if (activity.findViewById<View>(R.id.layoutPlayerVideo).visibility == View.VISIBLE) {
                        activity.playback.setAudioOnly(true)
                        activity.playback.setAudioMode(Pref.audioMode)
                        activity.setupAudioMode(eventProperties)

                        return
                    }

                    if (activity.findViewById<View>(R.id.layoutPlayerAudio).visibility == View.VISIBLE) {
                        activity.playback.setAudioOnly(false)
                        activity.playback.setAudioMode(Pref.audioMode)
                        activity.setupVideoMode()

                        return
                    }
                }
                R.id.buttonDownload -> {
                    // `can_play` must be exactly true, so a missing play info or permission also
                    // blocks the download. Content marked as coming soon is blocked too.
                    if (activity.playback.getPlayInfo()?.permission?.can_play != true) return
                    if (activity.playback.getPlayInfo()?.data?.is_coming_soon() == true) return

                    try {
                        WelaaaScope.onMainSuspendDelay(0L) {
                            // The checks run in order. A clip already stored locally shows the
                            // "already downloaded" snackbar. No network ends the block silently.
                            // Only after both pass are the download manager states checked.
                            when {
                                //앱 내부 다운로드 확인
                                OffLineManager.checkLocalClip(activity.playback.contentId) -> {
                                    WelaaaSnackBar.make(R.string.download_already).show(Common.Mode.LightMode)
                                    return@onMainSuspendDelay
                                }
                                //네트워크 연결 상태 확인
                                Utils.getNetworkType(this@PlayerAllListener.activity) == NetworkCheckReceiver.Type.disable -> {
                                    return@onMainSuspendDelay
                                }
                            }

                            val isDownloading = DownloadManager.shared.isDownloading(activity.playback.contentId)
                            val isPaused = DownloadManager.shared.isPaused(activity.playback.contentId)
                            val downloadingProgress = DownloadManager.shared.downloadStatus

                            // The resume dialog needs both this content's paused flag and the
                            // manager's global status to be PAUSE. If only one matches, the code
                            // falls through to the next checks, and in the end possibly to the
                            // start-download popup.
                            if(isPaused && downloadingProgress == DownloadStatus.PAUSE) {
                                activity.showResumeDownloadDialog()
                                return@onMainSuspendDelay
                            }

                            // The "downloading" dialog appears only when this content is
                            // downloading and the global status is START or RESUME. Any other
                            // combination opens the download popup.
                            if(isDownloading && (downloadingProgress == DownloadStatus.START || downloadingProgress == DownloadStatus.RESUME)) {
                                activity.showDownloadingDialog()
                                return@onMainSuspendDelay
                            }

                            activity.showDownloadButtonPopup()
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                }
                R.id.imageViewCaption -> {
                    // An empty subtitle list shows a snackbar before the permission check. So the
                    // toggle below flips `Pref.showSubtitle` only when subtitles exist and
                    // playback is allowed.
                    if (activity.smiDataList.isEmpty()) {
                        WelaaaSnackBar.make(R.string.myaccount_player_name_input_i).show(Common.Mode.LightMode)
                        return
                    }
                    if (activity.playback.getPlayInfo()?.permission?.can_play != true) return
                    Pref.showSubtitle = !Pref.showSubtitle
                    activity.setSubtitleLayout()
                }
                R.id.imageViewSleepTimer -> {
                    activity.showSleepTimer()
                }
                R.id.imageViewShare -> {
                    activity.goToReviewComment()
                }
                R.id.imageViewRate -> {
                    // The first label is used only when all three hold: the content supports
                    // `ai_speed`, smart rate is usable, and the preference is on. Otherwise the
                    // normal-speed label is logged.
                    eventProperties["play_type"] = if(activity.playback.contentData.ai_speed && activity.playback.isSmartRateUsable && Pref.isSmartRate) "AI배속" else "일반배속"
                    eventProperties["play_speed"] = activity.playback.playSpeed
                    TrackingLogic.logAnalyticsLogEvent("Player_speed_click", eventProperties, false)
                    activity.setUserControllerView(false)
                    // Hides the controller and removes every pending callback and message on
                    // `controllerHandler`, so nothing queued there runs while the speed panel is
                    // open.
                    activity.controllerHandler.removeCallbacksAndMessages(null)
                    activity.layoutPlayerSpeed?.setting(activity.playback.playSpeed, object: ChangeDelegate {
                        override fun onChange(speed: Float) {
                            activity.setPlaySpeed(speed)
                            activity.settingSmartRate()
                        }

                        override fun onClose() {
                            // When the panel closes, audiobooks leave the controller as it is.
                            // Other content gets the controller shown or hidden according to
                            // `isUserControllerHidden`.
                            if(activity.playback.contentType == Common.ContentType.audiobook) return
                            activity.setUserControllerView(!activity.playback.isUserControllerHidden)
                        }

                    })?.addBlur(activity.findViewById(R.id.root_layout))?.show()
                }
                R.id.imageViewMoveToCLassVod, R.id.textViewMoveToClassVOD -> {
                    // Does nothing offline. Otherwise the player closes, and 100 ms later the
                    // first tracked activity, if it is a WelaaaBaseActivity, opens the same
                    // content id as an audiobook or video deep link. An empty list or another
                    // activity type means no deep link is opened.
                    if(Utils.isOffLineMode()) return
                    activity.finish()
                    WelaaaScope.onHandlerDelay(100) {
                        val baseActivity = ActivityManager.shared.activityList.getOrNull(0) as? WelaaaBaseActivity
                        val deeplinkType = if(activity.playback.contentType == Common.ContentType.audiobook) Common.DeepLinkType.audiobook else Common.DeepLinkType.video
                        baseActivity?.parseDeepLink(deeplinkType.name, activity.playback.contentData.id.toString(), null)
                    }
                }
            }
        }
    }

    val captionClickListener = View.OnClickListener {
        when(it.id) {
            R.id.buttonAudiobookCaption -> {
                // The tapped button's new selected state is both saved to
                // `Pref.audiobookCaptionShow` and used to choose the on or off analytics event
                // name.
                it.isSelected = !it.isSelected
                // `takeIf` runs the empty-caption button setup only when the caption view reports
                // its empty message as visible.
                activity.captionView?.takeIf { it.visibleEmptyMessage() }?.apply {
                    activity.setupSeriesEmptyCaptionButtonClick()
                }
                Pref.audiobookCaptionShow = it.isSelected
                activity.settingCaptionMode(it)
                TrackingLogic.logAnalyticsLogEvent(when(it.isSelected) {
                    true -> "Player_AI_subtitles_on_click"
                    false -> "Player_AI_subtitles_off_click"
                }, TrackingLogic.getContentsProperties(playback.contentData))
            }
            R.id.buttonCaptionSizeSmall, R.id.buttonCaptionSizeMedium, R.id.buttonCaptionSizeBig -> {
                // Dims all three size buttons to 0.3 alpha before the tapped one is passed to
                // `settingCaptionSize`.
                listOf(R.id.buttonCaptionSizeSmall, R.id.buttonCaptionSizeMedium, R.id.buttonCaptionSizeBig).forEach {
                    activity.findViewById<View>(it).alpha = 0.3f
                }
                // The `else` branch is a fallback only. This branch is entered just for the three
                // size ids, so each maps to its own size.
                Pref.audiobookCaptionSize = when(it.id) {
                    R.id.buttonCaptionSizeSmall -> Common.CaptionSize.SMALL
                    R.id.buttonCaptionSizeMedium -> Common.CaptionSize.MEDIUM
                    R.id.buttonCaptionSizeBig -> Common.CaptionSize.LARGE
                    else -> Common.CaptionSize.MEDIUM
                }
                activity.settingCaptionSize(it)
            }
        }
    }

    /**
     * Forwards player callbacks to the activity's methods of the same name. Play, pause, stop and
     * complete also refresh the keep-screen flag after the activity handles the change. `onReady`
     * ignores `isPlay`.
     */
    val playerListener = object : PlayerListener {
        override fun onReady(isPlay: Boolean) {
            activity.onReady()
        }

        override fun onPlay() {
            activity.onPlay()
            activity.setupKeepScreenFlag()
        }

        override fun onPause() {
            activity.onPause()
            activity.setupKeepScreenFlag()
        }

        override fun onStop() {
            activity.onStop()
            activity.setupKeepScreenFlag()
        }

        override fun onComplete() {
            activity.onComplete()
            activity.setupKeepScreenFlag()
        }

        override fun onTick(pos: Long) {
            activity.onTick(pos)
        }

        override fun onDataChanged(metadata: MediaMetadataCompat) {
            activity.onDataChanged(metadata)
        }
    }

    /**
     * Every callback returns early once the activity is finishing, so views are not touched while
     * the activity is being torn down.
     */
    val sleepTimerListener = object : SleepTimer.SleepTimerListener {
        override fun onTick(time: Long) {
            if (activity.isFinishing) return

            activity.bindSleepTime(true)
            activity.textSleepTime?.text = Utils.timeToString(time)
            // The timer text gets an "00:" prefix for the description, e.g. a `timeToString`
            // result of "15:00" becomes "00:15:00".
            activity.setDescriptionSleepModeOn("00:" + Utils.timeToString(time))
        }

        override fun onCancel() {
            if (activity.isFinishing) return

            activity.bindSleepTime(false)
            activity.textSleepTime?.text = ""
            activity.layoutSleepTimer?.resetSleepTime()
            activity.setDescriptionSleepModeOff()
        }

        // When the timer runs out, the player activity is closed.
        override fun onFinish() {
            if (activity.isFinishing) return

            activity.finish()
        }
    }

    val downloadListener = object : DownloadListener{
        // Handles one content's status change: CANCEL only refreshes the network status view,
        // COMPLETE may restart playback, and PAUSE restores the download button.
        override fun onDownloadStatus(cid: String, status: DownloadStatus) {
            if(status == DownloadStatus.CANCEL) {
                activity.setNetworkStatus()
                return
            }

            if(status == DownloadStatus.COMPLETE) {
                // Needs the network status view to exist and downloads to be allowed. While the
                // player is still loading, only the status view is refreshed.
                if(activity.textNetworkStatus == null || !DownloadManager.shared.isAllowed()) return

                activity.setNetworkStatus()

                if(activity.playback.isLoading) return

                // Saves the position and play state, stops, and after the next prepare seeks back,
                // resuming only if it was playing. E.g. playing at 90000 ms → stop → prepare →
                // seek to 90000 → play.
                WelaaaScope.onMainSuspendDelay(0L) {
                    val position = activity.currentPosition
                    val isPlay = activity.playback.isPlaying
                    activity.playback.stop()

                    activity.playback.seekAfterPrepare(true) {
                        activity.playback.transportControls?.seekTo(position)
                        if(isPlay) {
                            activity.playback.transportControls?.play()
                        }
                    }
                }
            }

            // Hides the network status bar and check mark and shows the gray download icon.
            if(status == DownloadStatus.PAUSE) {
                activity.findViewById<View>(R.id.layoutNetworkStatus).visibility = View.GONE
                activity.buttonDownload?.visibility = View.VISIBLE
                activity.imageViewCheck?.visibility = View.GONE
                activity.buttonDownload?.setImageResource(R.drawable.ic_download_gray)
            }
        }

        // Both the end of all downloads and each progress update only refresh the network status
        // view. The percent value is not read.
        override fun onDownloadEnd() {
            activity.setNetworkStatus()
        }

        override fun onProgress(cid: String, percent: Int) {
            activity.setNetworkStatus()
        }

    }
}
