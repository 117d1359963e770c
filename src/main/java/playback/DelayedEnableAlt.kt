/*
 * Same sequence as DelayedEnable: the delay suspends rather than blocks, and cancellation during
 * it leaves onResult uncalled.
 */
package playback

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

/**
 * preparePlayer(true) 후 200 ms 뒤 invoke(true)
 */
class DelayedEnableAlt(
    private val controller: PlaybackController,
    private val onResult: (Boolean) -> Unit
) {
    suspend fun enable() {
        controller.preparePlayer(true)
        delay(200.milliseconds)
        onResult.invoke(true)
    }
}
