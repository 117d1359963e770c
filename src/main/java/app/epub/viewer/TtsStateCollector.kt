/*
 * Invoking it calls owner.collectTtsState() and returns once that suspend call returns; the scope
 * it receives is not passed on.
 */
package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launch block of the viewer's TTS-mode collection (collectTtsState). */
class TtsStateCollector(private val fragment: EpubViewerFragment, continuation: Continuation<*>?, private val owner: EpubViewerFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.collectTtsState()
    }
}
