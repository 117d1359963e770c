package playback

import kotlinx.coroutines.delay

suspend fun PlaybackController.delayedStateUpdate() {
    if (player != null) {
        // Only state 3 records history; the 500 ms wait lets playback settle before "ING" is sent.
        if (playerListener.playbackState == 3) {
            sendProgress(PlayEvent.START)
            delay(500)
            if (isPlaying()) {
                sendProgress(PlayEvent.ING)
            }
        }
    }
}
