package app.viewer

import kotlinx.coroutines.flow.collectLatest

/**
 * With collectLatest, a new init event cancels any unfinished handling of the previous one.
 */
suspend fun PdfViewerFragment.collectViewerInit() {
    viewModel.initEvents.collectLatest(ViewerInitAction(this))
}
