package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class NoticeStateCollector(private val fragment: ViewerFragment) {
    suspend fun run() {
        // collectLatest drops the earlier handler when the ratio changes again (SearchCoroutine sizes the preview by it).
        fragment.viewModel.ratioState.collectLatest(
            SearchCoroutine(fragment, null) as suspend (Any?) -> Unit,
        )
    }
}
