package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

private suspend fun EpubViewerFragment.pageLoad(){
    // collectLatest drops an unfinished pageFinished call when a newer page event arrives.
    viewModel.highlightPageEvent.collectLatest {
        // Reorders the emitted triple so its second element comes first before passing it on.
        pageFinished(Triple(it.second, it.first, it.third))
    }
}
