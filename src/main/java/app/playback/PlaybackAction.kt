package app.playback

import android.os.Build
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
                owner.updatePlaybackState(state = 2, errorMsg = null)
            }

            // Modes 0 and 5 do the same thing, and so do modes 2 and 4.
            1 -> {
                owner.autoPlay = false
            }

            2 -> {
                owner.wearableManager.onSendLastChapter()
            }

            3 -> {
                for (listener in owner.listeners) {
                    listener.onPause()
                }
            }

            4 -> {
                owner.wearableManager.onSendLastChapter()
            }

            5 -> {
                owner.updatePlaybackState(state = 2, errorMsg = null)
            }

            6 -> {
                owner.wearableManager.onSendSeekTo(
                    metadata = owner.metadata,
                    currentPosition = owner.player?.k1(),
                    isPlaying = owner.player?.R0(),
                    playSpeedRate = Pref.welaaaPlaySpeedrate,
                    contentId = owner.getContentsInfo().id,
                    cid = owner.getContentsInfo().cid,
                    playWhenReady = owner.player?.let {
                        // Q1 is called before I0.g is read. playWhenReady is null when there is no
                        // player.
                        it.Q1()
                        it.I0.g
                    },
                    type = owner.getContentType().name
                )
            }

            7 -> {
                owner.updatePlayHistory(PlayEvent.ING)
            }

            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val am = owner.activityManager
                    // From API 28 on, a changed background-restriction flag refreshes the media
                    // controls and skips notifyListeners for this call. A null manager also takes
                    // this path.
                    if (am == null || owner.backgroundRestricted != am.isBackgroundRestricted) {
                        // Stored as false when there is no activity manager, so the next call
                        // compares against false.
                        owner.backgroundRestricted = owner.activityManager?.isBackgroundRestricted == true
                        owner.getMediaControls()?.a()
                        owner.getMediaControls()?.b()
                        return
                    }
                }

                owner.notifyListeners()
            }
        }
    }
}
