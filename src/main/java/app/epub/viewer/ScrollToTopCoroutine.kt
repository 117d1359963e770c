package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

/**
 * Each page change event reloads the epub, and a newer event cancels a load that is still running.
 */
internal suspend fun EpubPageFragment.scrollToTop() {
    val viewModel = viewerViewModel
    viewModel.pageChangeEvents.collectLatest { viewModelPageChangeEvent ->
        loadEpub(viewModelPageChangeEvent)
    }
}
