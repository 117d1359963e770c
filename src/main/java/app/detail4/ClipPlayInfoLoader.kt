/*
 * Restarts group playback at a chosen clip while trying to keep the playhead: it stops playback,
 * reads the current position, waits half a second, then replays the group from that clip.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import playback.PlaybackController
import app.epub.highlight.ResumePositionCallback

class ClipPlayInfoLoader(
    private val playerViewModel: PlaybackController,
    private val clip: LocalClip,
) {
    suspend operator fun invoke() {
        playerViewModel.stopPlayback()
        // The position is read after stopping and falls back to 0 when there is no player;
        // ResumePositionCallback receives it.
        val position = playerViewModel.player?.currentPosition ?: 0L
        kotlinx.coroutines.delay(500L)
        playerViewModel.playGroup(
            playerViewModel.groupCode,
            clip.clipCode,
            false,
            ResumePositionCallback(playerViewModel, position),
        )
    }
}
