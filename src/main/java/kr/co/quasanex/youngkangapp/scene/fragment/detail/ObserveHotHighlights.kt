/*
 * Pushes each hot-highlights list into the adapter, then updates its arrow.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Hot Highlights 목록을 관찰해 어댑터에 반영
 */
internal suspend fun DetailFragment.observeHotHighlights() {
    detailViewModel.hotHighlights.collectLatest { hotHighlights ->
        contentAdapter?.submitList(hotHighlights)
        // A newer list cancels this wait, so only lists held one second update the arrow.
        delay(1000L)
        // Exactly four items show it.
        contentAdapter?.setNavigateHotHighlightArrowVisibility(hotHighlights.size == 4)
        contentAdapter?.notifyItemChanged(0)
    }
}
