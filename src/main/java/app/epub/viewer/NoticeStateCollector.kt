package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class NoticeStateCollector(private val viewModel: ViewerFragment) {
    suspend fun run() {
        // collectLatest drops the earlier handler when the ratio changes again (SearchCoroutine sizes the preview by it).
        viewModel.viewModel.ratioState.collectLatest(
            SearchCoroutine(viewModel, null) as suspend (Any?) -> Unit,
        )
    }
}
