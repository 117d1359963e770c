/*
 * Suspend block that prepares the shared player with false, waits 200 ms on its coroutine, then
 * releases the session.
 */
package playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class PlaybackResumeJob : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        PlaybackController.instance.preparePlayer(false)

        delay(200.milliseconds)

        PlaybackController.instance.releaseSession()
    }
}
