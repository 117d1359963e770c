package playback

import kotlinx.coroutines.delay

suspend fun PlaybackController.delayedStateUpdate() {
    if (player != null) {
        // Only state 3 records history; the 500 ms wait lets playback settle before "ING" is sent.
        if (playerListener.state == 3) {
            updatePlayHistory(PlayEvent.START)
            delay(500)
            if (isPlaying()) {
                updatePlayHistory(PlayEvent.ING)
            }
        }
    }
}
