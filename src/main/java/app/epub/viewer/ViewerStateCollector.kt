package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ViewerStateCollector(
    val viewer: CollectBlock
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With collectLatest, a new progress value cancels any handler still running for the
        // previous one.
        viewer.viewerViewModel.progressFlow.collectLatest(SessionManager(viewer))
    }
}

/**
 * collectLatest cancels an unfinished handler whenever a new value arrives.
 */
internal suspend fun EpubViewerFragment.collectViewerState() {
    val viewModel = viewModel
    viewModel.bookmarkEvents.collectLatest { uiSettings ->
        onViewerState(uiSettings)
    }
}
