package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launch block of the reading-position checks of the view model (true when the server's position
 * differs from the local history); the coach marks, then the continue-reading offer, answer them
 * under LaunchAllCollector (FlowCollectCoroutine2).
 */
class HighlightStateCollector(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
