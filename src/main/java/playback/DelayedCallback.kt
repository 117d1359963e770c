/*
 * Prepares the player, waits 300 ms, then runs the given seek action.
 */
package playback

import app.detail4.MediaSessionSeekAction
import kotlinx.coroutines.delay

suspend fun PlaybackController.delayedCallback(seekActoin: MediaSessionSeekAction) {
    preparePlayer(true)
    delay(300)
    seekActoin.invoke()
}
