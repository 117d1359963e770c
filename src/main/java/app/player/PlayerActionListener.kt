/*
 * Handles clicks on player-screen views, with each listener instance fixed to one action by
 * actionId: 0 shows the subtitle overlay, 1 shows a snackbar, 2 dismisses the caption-report
 * tooltip, 3 closes the player and opens a Q&A web page, 4 opens the series list dialog, and any
 * other id plays the next series item. Every branch reads state from the activity or the
 * PlaybackController singleton, and the clicked view passed to onClick is never consulted.
 */
package app.player

import android.net.Uri
import android.transition.TransitionManager
import android.view.View
import android.view.animation.AnimationUtils
import app.clip.list.SeriesListDialog
import app.navigation.FragmentStackActivity
import app.webview.PopupData
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.blockCapture
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import playback.PlaybackController

/**
 * Click listener for the player screen; [actionId] selects which action runs.
 */
class PlayerActionListener(
    private val activity: PlayerActivity,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val list = activity.subTitleLayout?.smiList
                // isNullOrEmpty covers both a missing subtitle layout (list is then null) and an
                // empty smiList; in either case the click does nothing.
                if (!list.isNullOrEmpty()) {
                    activity.subTitleLayout?.let { layout ->
                        val anim = AnimationUtils.loadAnimation(layout.context, 2130772012)
                        layout.visibility = View.VISIBLE
                        layout.startAnimation(anim)
                        layout.hidden = false
                        // blockCapture is called on whichever activity ActivityManager reports as
                        // current, and the safe call skips it when there is none; the shown
                        // subtitle is then restored from savedSubtitle.
                        ActivityManager.shared.currentActivity?.blockCapture()
                        layout.subtitle = layout.savedSubtitle
                    }

                    // Runs after the overlay becomes visible, so the subtitle shown matches where
                    // playback is now rather than the saved one.
                    activity.subTitleLayout?.updatePosition(PlayerActivity.currentPlaybackPosition())

                    // The overlay takes the place of the controls: a visible controls panel gets
                    // its controls view made invisible and the activity's controls flag cleared,
                    // otherwise the player view's own controller is hidden.
                    if (activity.controlsPanel?.visibility == View.VISIBLE) {
                        val controls = activity.findViewById<View>(R.id.controls_view)
                        controls.visibility = View.INVISIBLE
                        activity.setControlsVisible(false)
                    } else {
                        activity.playerView?.hideController()
                    }
                }
            }
            1 -> {
                WelaaaSnackBar.make(activity.getString(2131887343)).show()
            }
            2 -> {
                // beginDelayedTransition must come before the visibility change so the tooltip
                // removal inside the container is animated.
                TransitionManager.beginDelayedTransition(activity.findViewById(R.id.container))
                activity.reportTooltip?.visibility = View.GONE
                Pref.setCaptionReportTooltip(false)
            }
            3 -> {
                // currentActivity is read after finish() has been requested; the page is pushed
                // only if that activity is a FragmentStackActivity, and the tooltip is hidden and
                // the preference cleared either way.
                activity.finish()
                val hostActivity = ActivityManager.shared.currentActivity
                val container = hostActivity as? FragmentStackActivity
                container?.let {
                    val popup = PopupData().apply {
                        // The title is Uri-encoded so characters such as & cannot break the query
                        // (title "A&B" gives content_title=A%26B), and a missing playInfo, data or
                        // title gives an empty content_title.
                        setUrl("${Common.WEB_URL}${"cs/qna"}?qnatype=21&content_type=audiobook&content_title=${Uri.encode(PlaybackController.instance.playInfo?.data?.title ?: "")}")
                        title = ""
                    }
                    it.pushFragment(popup)
                }
                activity.reportTooltip?.visibility = View.GONE
                Pref.setCaptionReportTooltip(false)
            }
            4 -> {
                val playbackController = PlaybackController.instance
                TrackingLogic.logAnalyticsLogEvent(
                    "Player_series_click",
                    TrackingLogic.getContentsProperties(playbackController.contentsInfo),
                    false
                )
                // The blur is set against view_hover before the sheet is shown under the tag
                // bottomSheetPlayList.
                val dialog = SeriesListDialog(playbackController.contentsInfo.id, activity)
                dialog.applyBlurEffect(activity.findViewById(R.id.view_hover))
                dialog.show(activity.supportFragmentManager, "bottomSheetPlayList")
            }
            else -> {
                val playbackController = PlaybackController.instance
                TrackingLogic.logAnalyticsLogEvent(
                    "Player_next_title_click",
                    TrackingLogic.getContentsProperties(playbackController.contentsInfo),
                    false
                )
                // The callback with id 0 seeks to position 0 and plays when the controller invokes
                // it.
                playbackController.playNextSeries(PlayerResultCallback(activity,0))
            }
        }
    }
}
