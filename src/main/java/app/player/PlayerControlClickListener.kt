/*
 * Dispatches clicks on the player screen's controls by view id. Each accepted click sets
 * clickLocked, so further clicks are ignored until it is cleared, and a ClickCallback is queued
 * 250 ms later. When the controller is locked, any control except back checks play permission and
 * finishes the activity, yet the dispatch below still runs. Branches drive the shared media
 * controls, switch between video and audio-only layouts, toggle subtitles, open clip, sleep timer
 * and speed panels, log analytics events, and leave the player for the review or download pages.
 */
package app.player

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.clip.list.PlayerClipDialog
import app.player.mini.SleepTimerDialog
import app.player.PlayerUtils.checkPlayPermission
import app.download.DownloadPageOpener
import app.main.ClickCallback
import app.navigation.FragmentStackActivity
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.blockCapture
import kr.co.quasanex.youngkangapp.common.extensions.clearBlockCapture
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import playback.PlaybackController

class PlayerControlClickListener(private val activity: PlayerListeners) : View.OnClickListener {
    /**
     * While true, onClick does nothing at all; onClick itself never clears it.
     */
    var clickLocked = false
    override fun onClick(v: View) {
        if (!clickLocked) {
            clickLocked = true
            // Releases the click lock after a short delay
            WelaaaScope.onHandlerDelay(250L, ClickCallback(this, 22))
            activity.activity.apply {
                val controller = PlaybackController.instance
                // A locked item finishes the activity for any control except back, but the when
                // below still handles the same click.
                if (controller.isLocked() && v.id != R.id.ivBack) {
                    checkPlayPermission(this)
                    finish()
                }
                // mediaControls may be null, in which case the transport buttons do nothing.
                val mc = controller.mediaControls
                // Built once per click; the ivSpeed branch adds play type and speed to these
                // properties before logging.
                val playProperties = TrackingLogic.getContentsProperties(controller.getContentsInfo())
                when (v.id) {
                    R.id.playPauseButton -> {
                        mc?.play()
                        // Permission is checked after playback is asked to start, the same order
                        // used for previous and next.
                        checkPlayPermission(this)
                    }
                    R.id.pauseButton -> {
                        mc?.pause()
                    }
                    R.id.replayButton -> {
                        mc?.rewind()
                    }
                    R.id.forwardButton -> {
                        mc?.fastForward()
                    }
                    R.id.btnListLeftDrawer -> {
                        val playerActivity = this
                        // The dialog opens at the current clip index and is told whether playback
                        // is allowed; keeping it in m_playerClipDialog lets later metadata changes
                        // move its position and refresh its titles.
                        val clipDialog = PlayerClipDialog(contentId = controller.getContentsInfo().id, requestable = playerActivity, contentType = controller.getContentType(), controller.getCurrentIndex(), controller.playInfo?.permission?.can_play == true)
                        m_playerClipDialog = clipDialog
                        clipDialog.apply {
                            listener = playerActivity
                            // Blurs the player root behind the sheet before the sheet is shown.
                            applyBlurEffect(playerActivity.findViewById(R.id.clPlayerRoot))
                            show(playerActivity.supportFragmentManager, "bottomSheetClipList")
                            TrackingLogic.logAnalyticsLogEvent("Player_table_click", playProperties, false)
                        }
                    }
                    R.id.ivBack -> {
                        finish()
                    }
                    R.id.backwardButton -> {
                        TrackingLogic.logAnalyticsLogEvent("Player_content_backward_click", playProperties, false)
                        mc?.skipToPrevious()
                        checkPlayPermission(this)
                    }
                    R.id.forwardButton2 -> {
                        TrackingLogic.logAnalyticsLogEvent("Player_content_forward_click", playProperties, false)
                        mc?.skipToNext()
                        checkPlayPermission(this)
                    }
                    R.id.llAudioControl -> {
                        // The two layouts act as a toggle: visible video switches to audio-only,
                        // visible audio-only switches back, and if neither is visible nothing
                        // happens.
                        if (findViewById<View>(R.id.clPlayer).isVisible) {
                            controller.isAudioMode = true
                            // Saved to preferences as well as the controller, so the mode is
                            // reapplied on each later metadata change.
                            Pref.audioMode = true
                            controller.applyAudioOnlyTrack(Pref.audioMode)
                            findViewById<View>(R.id.clPlayer).isVisible = false
                            findViewById<View>(R.id.llAudioOnly).isVisible = true
                            thumbnailView?.isVisible = true
                            playerView?.setShutterBackgroundColor(audioModeBackgroundColor)
                            playerView?.setBackgroundColor(audioModeBackgroundColor)
                            setControlsVisible(false)
                            // The capture-blocking extensions are paired: cleared on entering
                            // audio mode and applied again on the way back to video.
                            clearBlockCapture()
                            // The audio-mode event is logged only when entering audio mode, not on
                            // the return to video.
                            playProperties?.let {
                                TrackingLogic.logAnalyticsLogEvent("Player_audiomode_click", it, false)
                            }
                        } else if (findViewById<View>(R.id.llAudioOnly).isVisible) {
                            controller.isAudioMode = false
                            Pref.audioMode = false
                            controller.applyAudioOnlyTrack(Pref.audioMode)
                            findViewById<View>(R.id.clPlayer).isVisible = true
                            findViewById<View>(R.id.llAudioOnly).isVisible = false
                            thumbnailView?.isVisible = false
                            playerView?.setShutterBackgroundColor(videoModeBackgroundColor)
                            playerView?.setBackgroundColor(videoModeBackgroundColor)
                            setControlsVisible(true)
                            blockCapture()
                        }
                    }

                    R.id.tvNextTimeline ->{
                        // Acts only with play permission and for items not marked coming soon; the
                        // early return leaves onClick entirely.
                        if (controller.playInfo?.permission?.can_play == true) {
                            if (controller.playInfo?.data?.is_coming_soon == true) return
                            try {
                                // ImageFragment is posted to the main scope with no delay; an
                                // exception thrown while posting is printed and otherwise ignored.
                                WelaaaScope.onMainSuspendDelay(durationMillis = 0,
                                    ImageFragment(this,activity)
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    R.id.playCaption ->{
                        // With no subtitles loaded a snackbar explains it and the toggle is
                        // skipped; otherwise the saved subtitle preference flips only when
                        // playback is permitted.
                        if (mSubtitle.isEmpty()) {
                            WelaaaSnackBar.make(R.string.no_subtitle_message)
                                .show(Common.Mode.LightMode)
                            return
                        }
                        if(controller.playInfo?.permission?.can_play == true){
                            Pref.showSubtitle = !Pref.showSubtitle
                            refreshSubtitle()
                        }
                    }

                    R.id.ivShowLog ->{
                        // A new dialog instance is created and shown under a fixed tag on each
                        // click.
                        val eventListenerDialog = SleepTimerDialog()
                        eventListenerDialog.show(this.supportFragmentManager, "SleepTimerDialogFragment")
                    }

                    R.id.llChapterPupUpReview -> {
                        val playInfo = controller.getContentsInfo()
                        val contentProperties = TrackingLogic.getContentsProperties(playInfo)
                        val selectedPlayData = controller.playClipData
                        val title = selectedPlayData?.meta?.title ?: ""
                        // The chapter title, empty when there is no clip data, is added before
                        // logging.
                        contentProperties.put("chapter_title", title)
                        TrackingLogic.logAnalyticsLogEvent("Player_chapter_review_click", contentProperties, false)
                        // The review deep link path is the clip id followed by /false; with no
                        // clip data the id is null and the template writes null/false.
                        val clipID = selectedPlayData?.meta?.clip_id?.toLong()
                        (ActivityManager.shared.activityList[0] as FragmentStackActivity).handleDeepLink("review", "$clipID/false", null)
                        finish()
                    }
                    R.id.ivSpeed -> {
                        // The first label is chosen only when the content, the controller and the
                        // saved preference all allow smart rate; any one of them off gives the
                        // second.
                        playProperties.put("play_type", if (controller.getContentsInfo().ai_speed && controller.supportsSmartRate && Pref.isSmartRate) "AI배속" else "일반배속")
                        playProperties.put("play_speed", Pref.welaaaPlaySpeedrate)
                        TrackingLogic.logAnalyticsLogEvent("Player_speed_click", playProperties, false)

                        // Hides controls and removes every pending callback and message on the
                        // activity handler before the speed panel opens.
                        setControlsVisible(false)
                        handler.removeCallbacksAndMessages(null)
                        // Skipped entirely when the speed layout is absent, although the speed
                        // event above has already been logged.
                        playSpeedLayout?.let { layout ->
                            val speedRate = Pref.welaaaPlaySpeedrate
                            val callback = PlaybackSpeedListener(activity, this)
                            layout.visibility = View.VISIBLE
                            layout.speedRate = speedRate
                            layout.binding.textSpeedRate.text = "${speedRate}x"
                            layout.listener = callback
                            layout.binding.rateList.contentDescription =
                                layout.context.getString(R.string.view_player_speed_rate, layout.speedRate.toString())
                            // Scrolls the rate list so the saved rate's index is in view.
                            layout.binding.rateList.scrollToPosition(layout.indexOfRate(speedRate))
                            val normalColor = ContextCompat.getColor(layout.context, R.color.speed_rate_text)
                            val selectedColor = ContextCompat.getColor(layout.context, R.color.speed_rate_selected)
                            // The selected colour marks whichever of smart or normal rate the
                            // preference holds; the smart/normal buttons show only when the
                            // controller supports smart rate, otherwise the plain normal-speed
                            // label shows.
                            layout.binding.textSmartRate.setTextColor(if (Pref.isSmartRate) selectedColor else normalColor)
                            layout.binding.textNormalRate.setTextColor(if (!Pref.isSmartRate) selectedColor else normalColor)
                            layout.binding.layoutRateButton.isVisible = controller.supportsSmartRate
                            layout.binding.textNormalSpeed.isVisible = !controller.supportsSmartRate
                            layout.updateRateViews()

                            val appBar = findViewById<View>(R.id.my_app_bar)
                            // RenderEffect needs Android 12 (API 31, S) or later, and klass
                            // content skips the blur; blurTarget records which view was blurred.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && controller.getContentType() != Common.ContentType.klass) {
                                layout.blurTarget = appBar
                                appBar.setRenderEffect(
                                    RenderEffect.createBlurEffect(DPIUtil.shared.dp2px(10F), DPIUtil.shared.dp2px(10F), Shader.TileMode.MIRROR)
                                )
                            }
                            // Falls back to a width of 1 when there is no current activity or
                            // decor view.
                            val displayWidth = ActivityManager.shared.currentActivity?.window?.decorView?.width ?: 1
                            // Centers the selected rate item horizontally
                            val padding = (displayWidth / 2) - (DPIUtil.shared.dp2px(50f).toInt() / 2)
                            // With a 1080 px decor width and 50 dp at 3x density (150 px), the
                            // padding is 540 - 75 = 465 px on each side.
                            layout.binding.rateList.setPadding(padding, 0, padding, 0)
                            // Without a blur view the shadow view gets the gradient background
                            // instead.
                            if(layout.blurView == null){
                                layout.binding.shadowView.setBackgroundResource(R.drawable.settings_bg_gradient)
                            }
                            layout.show(true)
                        }
                    }
                    // Download and chapter indicator share this path: ignored in offline mode,
                    // otherwise the player finishes and DownloadPageOpener is scheduled 100 ms
                    // later.
                    R.id.ivDownload, R.id.tvChapterIndicator -> {
                        if(AppUtil.isOfflineMode()) return
                        finish()
                        WelaaaScope.onHandlerDelay(100L, DownloadPageOpener(this))
                    }
                }
            }
        }
    }
}
