/*
 * Passes each emitted highlight list to the adapter. When the sort state is empty, old text
 * remains and highlights exist, it finds the one matching the selected id, collapses the app bar
 * on the main thread, waits 100 ms, scrolls to it and clears the old text.
 */
package app.epub.viewer

import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager

/**
 * 하이라이트 목록 수집
 */
private suspend fun CoroutineScope.HighlightSearchCollector(fragment: HighlightListFragment) {
    with(fragment) {
    viewModel.apply {
        highlightsState.collect { highlights ->
            // 검색어 없이 이전 텍스트가 남아 있으면 선택된 하이라이트 위치로 스크롤
            if (sortByState.stateFlow.value.isEmpty() && lastText.isNotEmpty() && highlights.isNotEmpty()) {
                val index = highlights.indexOfFirst {
                    // Only the offsets and the id vary in this key; the other arguments are fixed.
                    val pos = EpubHighlightManager.highlightSerialize(
                        it.startOffset, it.endOffset, 0, EpubHighlightType.Dotted, it.highlightId
                    )

                    pos == selectedHighlightId
                }
                launch(Dispatchers.Main) {
                    binding?.appBar?.setExpanded(false)
                    kotlinx.coroutines.delay(100)
                    // Lands one row above the match: index 3 scrolls to 2, while index 0 or a
                    // missing match (-1) scrolls to 0.
                    binding?.recyclerView?.apply {
                        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            if (index - 1 < 0) 0 else index - 1, 0
                        )
                    }
                    lastText = ""
                }
            }

            highlightListAdapter.submitList(highlights)
        }
    }
    }
}
