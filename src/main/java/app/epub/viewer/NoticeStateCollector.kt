package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class NoticeStateCollector(private val viewModel: ViewerFragment) {
    suspend fun run() {
        // collectLatest drops the earlier handler when the background changes again.
        viewModel.viewModel.selectedBackground.collectLatest(
            SearchCoroutine(viewModel, null) as suspend (Any?) -> Unit,
        )
    }
}
