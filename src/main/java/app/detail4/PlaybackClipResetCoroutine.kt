package app.detail4

import kotlinx.coroutines.CoroutineScope
import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import playback.PlaybackController

/**
 * Resets the player after the download of [clip], the clip it has loaded, was repaired; the reset
 * is the one [RefreshAfterDelayCoroutine] does.
 */
class PlaybackClipResetCoroutine(private val controller: PlaybackController, private val clip: LocalClip) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RefreshAfterDelayCoroutine(controller).invoke(scope)
    }
}
