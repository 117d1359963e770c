package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun flowCollectCoroutine2(target: EpubViewerFragment) {
    // collectLatest cancels the collector's work for a tutorial value when a newer one arrives.
    // Each value tells whether the server's reading position differs from the local one; the
    // coach marks (the viewer's tutorial) show first, then the reading position is offered.
    target.viewModel.highlightEvents.collectLatest { target.coachMarkShowCoroutine(it) }
}

/** The tutorial collector in the launch-block form the viewer's launcher starts (LaunchAllCollector). */
class FlowCollectCoroutine2(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = flowCollectCoroutine2(fragment)
}
