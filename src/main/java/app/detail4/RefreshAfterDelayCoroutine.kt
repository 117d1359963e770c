package app.detail4

import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import playback.PlaybackController

/**
 * Lets the player go of a clip whose download is being removed: stops playback, keeps the position
 * and, after a short delay, seeks the media controller back to it and resumes when it was playing.
 */
class RefreshAfterDelayCoroutine(private val controller: PlaybackController) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a player the position is 0, so the later seek starts from the beginning.
        val position = controller.player?.currentPosition ?: 0L
        // Read before pausing, since isPlaying no longer reports it afterwards.
        val repeat = controller.isPlaying()
        controller.pausePlayback()
        controller.stopPlayback()

        controller.player?.seekTo(position)

        WelaaaScope.onMainDelay(300) {
            controller.mediaControls?.seekTo(position)
            if (repeat) {
                controller.mediaControls?.play()
            }
        }
    }
}
