/*
 * Defers small UI and playback tasks behind one Runnable. run switches on kind and casts target to
 * the type that branch needs, so the kind passed in must match the target's type or the cast
 * throws. Several branches only touch a single view or flag. Kind 2 keeps state across runs in
 * PlaybackProgress statics and the PlaybackController singleton: a run whose center differs from
 * the shared one seeks and stores that center, and later runs with the same center update the
 * progress index from the player position.
 */
package app.ui.task

import androidx.media3.exoplayer.ExoPlayer
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.category.ui.KidsCategoryAdapter
import app.category.ui2.CategoryDetailSheet
import app.databinding.ThreeTextBinding2
import util.ListUtils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.activity.player.view.SubTitleLayout
import kr.co.quasanex.youngkangapp.scene.activity.player.view.wheel.VerticalWheelPickerView
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeGuidePopup
import playback.PlaybackProgress
import playback.PlaybackController

// Runs one of several deferred actions on the target; kind selects the action.
class ActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val playbackController = target as PlaybackController
                playbackController.startPlayback()
            }
            2 -> {
                val usePlaybackProgress = target as PlaybackProgress
                val playbackController: PlaybackController = PlaybackController.instance

                val player: ExoPlayer? = playbackController.player
                // Nothing happens unless a player exists and AI speed is applied; otherwise
                // position and index stay unchanged.
                if (player != null && playbackController.aiSpeedApplied) {
                    val newPosition = player.currentPosition
                    usePlaybackProgress.position = newPosition

                    val center = usePlaybackProgress.center
                    if (PlaybackProgress.sharedCenter == center) {
                        // Binary search for the last entry before the current position (in seconds)
                        var idx = 0;
                        if (PlaybackProgress.positions.isNotEmpty()) {
                            var vLength = PlaybackProgress.positions.size;

                            // The loop stops once one entry remains, so idx is that entry.
                            // A missing entry reads as 0f and counts as before
                            // the position.
                            while (vLength - idx > 1) {
                                val vMid = idx + ((vLength - idx) / 2)

                                val value = ListUtils.getOrNull(vMid, PlaybackProgress.positions) ?: 0f;
                                if (value < (usePlaybackProgress.position.toFloat() / 1000f)) {
                                    idx = vMid;
                                } else {
                                    vLength = vMid;
                                }
                            }
                            // The found entry index is doubled before it is stored. Example:
                            // positions [0, 2.5, 5, 7.5] and 6000 ms search for 6.0 s. The search
                            // ends at entry 2 (5 < 6 but 7.5 is not) and stores 4. An empty list
                            // stores 0.
                            idx *= 2;
                        }
                        usePlaybackProgress.index = idx
                    } else {
                        // For a new center, seek 100 ms before the current position (5000 becomes
                        // 4900) and record the center, so the next run with it takes the search
                        // branch.
                        val targetTimeMs = newPosition - 100;
                        val currentPlayer: ExoPlayer? = playbackController.player
                        currentPlayer?.seekTo(targetTimeMs);
                        PlaybackProgress.sharedCenter = center;
                    }
                }
            }
            3 -> {
                val kidsCategoryAdapter = target as KidsCategoryAdapter
                // Pager setup is skipped while the adapter has no pager.
                kidsCategoryAdapter.pager?.let {
                    kidsCategoryAdapter.setupPager(it)
                }
            }
            5 -> {
                val categoryDetailSheet = target as CategoryDetailSheet
                categoryDetailSheet.transitionRunning = false
            }
            6 -> {
                val threeTextBinding2 = target as ThreeTextBinding2
                val layoutParams = threeTextBinding2.second.layoutParams as ConstraintLayout.LayoutParams
                // lineCount and height are set by layout, so this runs deferred. One line gets a
                // 21dp top margin; more lines get 14dp.
                val gap = if (threeTextBinding2.second.lineCount == 1) {
                    DPIUtil.shared.dp2px(21f).toInt()
                } else {
                    DPIUtil.shared.dp2px(14f).toInt()
                }
                layoutParams.topMargin = gap
                // Assigning layoutParams back makes the view apply the new margin.
                threeTextBinding2.second.layoutParams = layoutParams
            }
            8 -> {
                val textView = target as TextView
                val height = textView.height
                // A view taller than its minimum height is left-aligned; one at its minimum height
                // is centered.
                textView.gravity = if (height > textView.minHeight) Gravity.LEFT else Gravity.CENTER
            }
            9 -> {
                val subTitleLayout = target as SubTitleLayout
                subTitleLayout.listView.setSelection(subTitleLayout.currentIndex)
            }
            10 -> {
                val challengeGuidePopup = target as ChallengeGuidePopup
                val root = challengeGuidePopup.binding.root;
                root.visibility = View.GONE;
            }
            else -> {
                // Any kind not matched above, such as 4 or 7, is cast to a wheel picker and passed
                // to VerticalWheelPickerView.resetIgnoreScroll.
                VerticalWheelPickerView.resetIgnoreScroll(target as VerticalWheelPickerView)
            }
        }
    }
}
