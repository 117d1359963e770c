package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest

class SortByCollectAction(
    private val f: EpubHotHighlightListFragment
) {
    suspend operator fun invoke() {
        // Runs a load for each sortBy value and cancels a still-running load when a newer value
        // arrives.
        f.viewModel.sortBy.collectLatest { SortByLoadAction(f).invoke(it) }
    }
}
