/*
 * Collects hot highlight lists while the fragment is at least in the given lifecycle state and
 * hands each list to the adapter. When no sort is applied and a highlight id was selected, it also
 * scrolls to that highlight's row. Clearing the id after the scroll makes this a one-time jump.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager

suspend fun EpubHotHighlightListFragment.observeHotHighlightWhenStarted(
    fragment: Fragment,
    state: Lifecycle.State,
) {
    // repeatOnLifecycle cancels the block when the lifecycle drops below state and starts it again
    // when it returns.
    fragment.repeatOnLifecycle(state) { launch { observeHotHighlightRecords(this) } }
}

private suspend fun EpubHotHighlightListFragment.observeHotHighlightRecords(scope: CoroutineScope) {
    // collectLatest cancels work on the previous list when a newer one arrives.
    viewModel.hotHighlights.collectLatest {
        // Only jump to a selected highlight when no sort order is applied
        if (viewModel.sortBy.value.isEmpty() && viewModel.selectedHighlightId.isNotEmpty() && it.isNotEmpty()) {
            // indexOfFirst gives -1 when nothing matches; the scroll then clamps it to position 0.
            val anchorPosition = it.indexOfFirst { item ->
                EpubHighlightManager.highlightSerialize(
                    item.startOffset,
                    item.endOffset,
                    0,
                    EpubHighlightType.Dotted,
                    item.highlightId
                ) == selectedHotHighlightId
            }
            // A separate coroutine runs the delayed scroll, so submitList below is not held up.
            scope.launch(Dispatchers.Main) {
                scrollToSelectedHighlight(anchorPosition)
            }
        }
        hotHighlightRecordAdapter.submitList(it)
    }
}

private suspend fun EpubHotHighlightListFragment.scrollToSelectedHighlight(anchorPosition: Int) {
    _binding?.appBarLayout?.setExpanded(false)
    // The short pause gives the app bar time to collapse before the list scrolls.
    delay(100)
    _binding?.recyclerView?.let {
        // Keep the preceding item visible above the selected one
        (it.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            (anchorPosition - 1).coerceAtLeast(0), 0
        )
    }
    // Clearing the id means later emissions skip the jump.
    viewModel.selectedHighlightId = ""
}
