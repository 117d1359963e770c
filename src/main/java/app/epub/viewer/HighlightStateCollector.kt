package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launch block that answers each reading-position check of the view model (true when the server's
 * position differs from the local history): the coach marks first, then the continue-reading offer.
 */
class HighlightStateCollector(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.highlightEvents.collect { fragment.coachMarkShowCoroutine(it) }
    }
}
