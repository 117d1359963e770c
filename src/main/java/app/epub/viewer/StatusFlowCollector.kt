package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class StatusFlowCollector(private val viewModel: ViewerFragment) {
    suspend fun collect() {
        // collectLatest drops an unfinished apply when a newer selected position arrives.
        this.viewModel.bookViewModel.selectedPosition.collectLatest(CheckedStateApplier(this.viewModel, null) as suspend (Any?) -> Unit)
    }
}
