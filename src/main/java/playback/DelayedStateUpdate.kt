package playback

import androidx.media3.common.Player
import kotlinx.coroutines.delay

suspend fun PlaybackController.delayedStateUpdate() {
    if (player != null) {
        // Only the ready state records history; the 500 ms wait lets playback settle before "ING" is sent.
        if (playerListener.playbackState == Player.STATE_READY) {
            sendProgress(PlayEvent.START)
            delay(500)
            if (isPlaying()) {
                sendProgress(PlayEvent.ING)
            }
        }
    }
}
