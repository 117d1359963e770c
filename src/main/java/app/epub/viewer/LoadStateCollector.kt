package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest
import app.epub.viewer.ViewerFragment

class LoadStateCollector(private val viewModel: ViewerFragment) {

    suspend fun execute() {
        val shareViewModel = viewModel.viewModel
        // collectLatest drops the previous handler when a new text size arrives, so only the
        // latest size is applied.
        shareViewModel.fontSizeState.collectLatest(
            ObserveStateCoroutine(viewModel, null) as suspend (Float) -> Unit
        )
    }
}
