package app.detail4

import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import playback.PlaybackController

/**
 * Rebuilds the player and restores the previous position. Playback resumes only if it was playing
 * and the position was past zero.
 */
internal suspend fun PlaybackController.refreshAfterDelay() {
    val currentPosition: Long = player?.currentPosition ?: 0
    val wasPlaying = isPlaying()
    stopPlayback()
    preparePlayer(true)
    player?.seekTo(currentPosition)
    // The 300 ms delay gives the re-prepared player time before play is called.
    WelaaaScope.onMainDelay(300) {
        if (currentPosition > 0) {
            if (wasPlaying) {
                player?.play()
            }
        }
    }
}
