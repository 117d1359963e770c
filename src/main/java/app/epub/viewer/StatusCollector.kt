package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class StatusCollector(
    private val fragment: ViewerStatusFragment
) {
    suspend fun collect() {
        // collectLatest cancels an update still running when a new colour arrives.
        fragment.viewModel.selectedColor.collectLatest {
            updateStatus(fragment)
        }
    }
}
