/*
 * Stops playback but keeps its place: it saves the position and play state, pauses, stops and
 * seeks back, then after a delay seeks again and resumes only if it was playing.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import playback.PlaybackController as PlaybackManager

data class DeleteClipInfoAction(val playback: PlaybackManager) {
    suspend operator fun invoke() {
        // With no player the position is 0, so both seeks go to the start.
        val position = playback.player?.currentPosition ?: 0L
        val repeat = playback.isPlaying()
        playback.pausePlayback()
        playback.stopPlayback()

        playback.player?.seekTo(position)

        // re-apply the saved position through the media controller after a short delay
        WelaaaScope.onMainDelay(300) {
            playback.mediaControls?.seekTo(position)
            if (repeat) {
                playback.mediaControls?.play()
            }
        }
    }
}
