/*
 * Reacts to playback events by updating the player activity reached through the wrapped listeners
 * object. Play, pause, buffering and stop swap which of the play and pause buttons is visible,
 * then refresh play state. A metadata change stores the metadata, rewrites titles, refreshes the
 * player views, updates an open clip dialog and requests its play info, then schedules subtitles
 * and caption loading. Progress ticks format elapsed and total times, keep the shown position
 * within the known duration, and drive subtitles, the sleep-timer remainder and caption images.
 * State lives in the activity and the shared PlaybackController instance.
 */
package app.player

import android.support.v4.media.MediaMetadataCompat
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.clip.list.PlayInfoCallback
import app.util.AppUtil
import app.databinding.RecyclerListBinding9 as DialogClipListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.request.APIPlayContentsInfo
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.view.CaptionView
import playback.ClipCaptions
import playback.ForegroundCallback
import playback.PlaybackController

/**
 * Holds only the listeners object; each override works inside activity.activity.run, so
 * unqualified names such as currentTimeText resolve against the player activity.
 */
class PlayerCallbacks(private val activity: PlayerListeners) : ForegroundCallback {

    override fun onPlay() {
        activity.activity.run {
            findViewById<View>(R.id.playPauseButton).visibility = View.GONE
            findViewById<View>(R.id.pauseButton).visibility = View.VISIBLE
            refreshPlayState()
        }
    }

    override fun onPause() {
        activity.activity.run {
            findViewById<View>(R.id.playPauseButton).visibility = View.VISIBLE
            findViewById<View>(R.id.pauseButton).visibility = View.GONE
            refreshPlayState()
        }
    }

    override fun onBuffering() {
        activity.activity.run {
            findViewById<View>(R.id.playPauseButton).visibility = View.VISIBLE
            findViewById<View>(R.id.pauseButton).visibility = View.GONE
            // The current-time label is filled from the total duration cut to whole seconds, e.g.
            // 125000 ms shows 02:05.
            currentTimeText?.text = DateUtils.formatElapsedTime(PlayerActivity.getTotalDuration() / 1000)
            refreshPlayState()
        }
    }

    override fun onStop() {
        activity.activity.run {
            findViewById<View>(R.id.playPauseButton).visibility = View.VISIBLE
            findViewById<View>(R.id.pauseButton).visibility = View.GONE
            refreshPlayState()
        }
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat) {
        activity.activity.run {
            // Stored before the header check, so the metadata is kept even when the layout has no
            // title view and the rest of the update is skipped.
            currentMetadata = metadata
            if(findViewById<View>(R.id.tvHeaderTitle) == null) return@run
            val controller = PlaybackController.instance
            findViewById<TextView>(R.id.tvHeaderTitle).text = controller.getContentsInfo().title
            // A negative index leaves the chapter indicator with its old text; an index past the
            // clip list, or no clip list, gives an empty title.
            if(controller.getCurrentIndex() >= 0) {
                findViewById<TextView>(R.id.tvChapterIndicator).text =
                    controller.clips?.getOrNull(controller.getCurrentIndex())?.title ?: ""
            }

            refreshPlayerViews()
            refreshControlButtons()
            refreshNavigationButtons()
            refreshLayout()
            // Reapplies the saved audio-only preference so each new item keeps the mode last
            // chosen on the audio control.
            controller.applyAudioOnlyTrack(Pref.audioMode)
            m_playerClipDialog?.run {
                updatePosition(controller.getContentType(), controller.getCurrentIndex())
                // The dialog's own currentIndex, just moved by updatePosition, must fall inside
                // the clip list, which is asserted non-null here.
                if (currentIndex < controller.clips!!.size) {
                    (binding as DialogClipListBinding).title.text = controller.getContentsInfo().title
                    (binding as DialogClipListBinding).subtitle.text = controller.clips?.get(currentIndex)?.title
                    // Asks for play info of the current group, with the clip dialog wrapped in
                    // PlayInfoCallback as the receiver of the reply.
                    APIPlayContentsInfo.Request().apply {
                        contentCode = controller.groupId
                    }.send(controller, PlayInfoCallback(this))
                }
            }
            seriesCountText?.text = controller.getContentsInfo().series_count.toString()
            // The playlist button's spoken description reuses the series count just written to the
            // label.
            playlistButton?.contentDescription = getString(R.string.view_playlist_episode_count, "${seriesCountText?.text}")
            refreshPlaylistViews()
            // Subtitles and caption recording run 200 ms later on the main thread, after the
            // refreshes above have been applied.
            WelaaaScope.onMainDelay(200L) {
                showSubtitle()
                recordingClipCaptions()
            }
            // A fresh caption parser for the current content is loaded on an IO coroutine tied to
            // the activity lifecycle, and is stored as clipCaptions at once, before that loading
            // finishes.
            val googleParser = ClipCaptions(applicationContext, controller.contentCid)
            lifecycleScope.launch(Dispatchers.IO) {
                loadAiStt(googleParser, this@run)
            }
            clipCaptions = googleParser
        }
    }

    /**
     * Pads a two-part elapsed time to hours, minutes and seconds for spoken output: 125 gives
     * 02:05 and becomes 00:02:05, while 3725 already gives 1:02:05 and is kept.
     */
    private fun hmsTimeOf(seconds: Long): String {
        val time = DateUtils.formatElapsedTime(seconds)
        return if (time.split(":").size == 2) "00:$time" else time
    }

    override fun onProgress(currentPosition: Long) {
        activity.activity.run{
            val controller = PlaybackController.instance
            // Nothing is updated until the time label exists and the controller has metadata.
            if(currentTimeText == null || controller.metadata == null) return@run
            // Never show a position past the known duration
            val duration = PlayerActivity.getTotalDuration()
            // With duration 60000 and position 61000 the shown value is 60000; a duration of 0 or
            // less leaves the position unclamped.
            val t2 = if (duration in 1 until currentPosition) PlayerActivity.getTotalDuration() else currentPosition
            // Zero or negative positions print 00:00; otherwise milliseconds are cut to whole
            // seconds.
            currentTimeText?.text = if (t2 > 0) DateUtils.formatElapsedTime(t2 / 1000) else "00:00"
            currentTimeText?.contentDescription = getString(R.string.view_player_playing_time, toAccessibleTime(hmsTimeOf(t2 / 1000)))

            if(PlayerActivity.getTotalDuration() > 0){ totalTimeText?.text = DateUtils.formatElapsedTime(PlayerActivity.getTotalDuration() / 1000)
                totalTimeText?.contentDescription = getString(R.string.view_player_total_time, toAccessibleTime(hmsTimeOf(PlayerActivity.getTotalDuration() / 1000)))
            }
            else {
                // Without a positive total duration the label falls back to the metadata duration;
                // a null metadata gives 1 ms, which prints 00:00.
                val metadataDuration = controller.metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: 1L
                totalTimeText?.text = DateUtils.formatElapsedTime(metadataDuration / 1000)
            }
            // Subtitles move only when some are loaded, and they follow the raw position rather
            // than the clamped one.
            if(mSubtitle.isNotEmpty())
                subtitleLayout?.setSubtitle(currentPosition)
            if(controller.isSleepTimerOn){
                // Remaining time is total duration minus raw position; a negative remainder leaves
                // the label as it was.
                val remain = (PlayerActivity.getTotalDuration() - currentPosition).toDouble()
                if(0.0 <= remain){
                    remainingTimeText?.text = AppUtil.formatElapsedMillis(remain)
                }
            }
            // The percentage divides by the total duration. With a duration of 0 or less the
            // percentage is reported as 0.
            findViewById<View>(R.id.ivThumbnail).contentDescription = getString(R.string.view_player_playing_image, (if (PlayerActivity.getTotalDuration() > 0) (t2.toFloat() / PlayerActivity.getTotalDuration() * 100).toLong() else 0L).toString())
            val captionView = findViewById<CaptionView>(R.id.captionView)
            // The caption view is looked up on each tick and the image change runs in a
            // main-thread coroutine scoped to the activity lifecycle.
            lifecycleScope.launch(Dispatchers.Main) {
                changeImage(this@run, currentPosition, captionView)
            }
        }
    }

    /**
     * Copies the controller's current group and content ids into activity fields and intent
     * extras, with autoplay set off; the changed flag is not read.
     */
    override fun onPlayingChanged(changed: Boolean) {
        activity.activity.run {
            val controller = PlaybackController.instance
            groupId = controller.groupId
            contentCid = controller.contentCid
            intent.putExtra("groupId", groupId)
            intent.putExtra("contentCid", contentCid)
            intent.putExtra("isAutoPlay", false)
        }
    }
}
