package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ViewerFragment.readerFlowCollector() {
    // Each font selection updates the dialog's font size progress; it does nothing when no dialog
    // is shown.
    viewModel.selectedFont.collectLatest {
        dialog?.dialogFontSizeProgress(it)
    }
}
