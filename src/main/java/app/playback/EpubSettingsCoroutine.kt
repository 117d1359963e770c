/*
 * Collects the TTS manager's info flow with collectLatest, passing each value to a
 * TtsInfoCollector built from the calling scope; a new value cancels unfinished handling of the
 * previous one.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubTTSInfo

internal class EpubSettingsCoroutine(
    private val controller: TtsSessionHelper,
) {
    suspend fun CoroutineScope.run() {
        controller.ttsManager.ttsInfo.collectLatest(
            TtsInfoCollector(this, null, controller) as suspend (EpubTTSInfo) -> Unit,
        )
    }
}
