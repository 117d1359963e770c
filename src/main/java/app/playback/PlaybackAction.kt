/*
 * Runs one action on a PlaybackController, picked by the mode number fixed at construction, and
 * can be passed wherever a () -> Unit is accepted. Modes 0 and 5 publish a paused state, and modes
 * 2 and 4 send the last chapter through the wearable manager. Modes 1, 3, 6 and 7 each do one
 * other step on the controller. Any other value either refreshes the background-restriction flag
 * or notifies progress.
 */
package app.playback

import android.os.Build
import android.support.v4.media.session.PlaybackStateCompat
import kr.co.quasanex.youngkangapp.common.Pref
import playback.PlaybackController
import playback.PlayEvent

class PlaybackAction(
    private val owner: PlaybackController,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                owner.updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, null)
            }

            1 -> {
                owner.isAutoNext = false
            }

            2 -> {
                owner.wearableManager.onSendLastChapter()
            }

            3 -> {
                // Each registered listener is told to pause, in list order.
                for (listener in owner.listeners) {
                    listener.onPause()
                }
            }

            4 -> {
                owner.wearableManager.onSendLastChapter()
            }

            5 -> {
                owner.updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, null)
            }

            6 -> {
                // Sends a snapshot of the current playback; position and playing flag arrive as
                // null when player is null.
                owner.wearableManager.onSendSeekTo(
                    currentMedia = owner.metadata,
                    currentPosition = owner.player?.currentPosition,
                    isPlay = owner.player?.isPlaying,
                    playSpeed = Pref.welaaaPlaySpeedrate,
                    contentId = owner.getContentsInfo().id,
                    cid = owner.getContentsInfo().cid,
                    // playWhenReady is null when there is no player.
                    isLoading = owner.player?.playWhenReady,
                    contentType = owner.getContentType().name
                )
            }

            7 -> {
                owner.sendProgress(PlayEvent.ING)
            }

            else -> {
                // isBackgroundRestricted exists only from API 28, so older devices go straight to
                // notifyProgress.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val am = owner.activityManager
                    // A missing ActivityManager or a changed restriction value refreshes the
                    // cached flag, which becomes false when there is no manager. Playback is then
                    // paused and played again, and the return skips notifyProgress on this run.
                    if (am == null || owner.isBackgroundRestricted != am.isBackgroundRestricted) {
                        owner.isBackgroundRestricted = owner.activityManager?.isBackgroundRestricted == true
                        owner.mediaControls?.pause()
                        owner.mediaControls?.play()
                        return
                    }
                }

                owner.notifyProgress()
            }
        }
    }
}
