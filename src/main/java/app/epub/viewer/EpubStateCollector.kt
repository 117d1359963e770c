package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class EpubStateCollector(
    private val viewerFragment: EpubStateFragment
) {
    suspend fun collect(coroutineScope: CoroutineScope) {
        // collectLatest cancels an unfinished applyState when a newer state arrives.
        viewerFragment.viewModel.state.collectLatest { EpubStateApplier(viewerFragment).applyState(it) }
    }
}
