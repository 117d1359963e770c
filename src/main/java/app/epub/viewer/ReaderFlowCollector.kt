package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ViewerFragment.readerFlowCollector() {
    // Each text size selection updates the size label and the preview's text size; it does
    // nothing once the view is gone.
    viewModel.selectedFont.collectLatest {
        withBinding(FontSizeBinder(this, it))
    }
}
