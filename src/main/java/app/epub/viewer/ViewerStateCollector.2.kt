package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels an unfinished handler whenever a new value arrives.
 */
internal suspend fun EpubViewerFragment.collectViewerState() {
    val viewModel = viewModel
    viewModel.bookmarkEvents.collectLatest { uiSettings ->
        onViewerState(uiSettings)
    }
}
