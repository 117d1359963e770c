package app.viewer

import kotlinx.coroutines.flow.collectLatest

/**
 * Passes each pageStateFlow value to setPageCoroutine while the flow is collected.
 */
internal suspend fun PdfViewerFragment.viewerCoachTriggerJob() {
    viewModel.pageStateFlow.collectLatest { setPageCoroutine(it) }
}
