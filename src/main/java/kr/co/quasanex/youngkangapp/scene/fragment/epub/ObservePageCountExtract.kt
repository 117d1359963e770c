/*
 * Connects the page extractor's flows to the viewer's view model while the fragment is at least in
 * the given lifecycle state. Three child coroutines run in parallel. One mirrors the extract
 * status and reruns any current search once extraction is done. One clears the page label when the
 * page list is empty. One follows the current page.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * [pageExtractor]
 * 추출 상태 및 총페이지 모니터링
 */
internal suspend fun EpubMainFragment.observePageCountExtractOnLifecycle(
    fragment: Fragment, state: Lifecycle.State) {
    // Collection stops below the given state and restarts from the beginning when the state is
    // reached again.
    fragment.repeatOnLifecycle(state) {
        // 페이지 추출 상태 체크
        launch {
            pageExtractor.pageExtractStatus.collectLatest { extract ->
                epubViewerViewModel.setPageExtractStatus(extract)
                if (extract) {
                    val query = epubViewerViewModel.searchQuery.value
                    if (query.isNotEmpty()) {
                        val searchList =
                            buildSearchContentList(query, 0)
                        epubViewerViewModel.setSearchResults(null)
                        // Observers first see the results cleared, then the new list after a short
                        // pause.
                        delay(5)
                        epubViewerViewModel.setSearchResults(searchList)
                    }
                }
            }
        }
        // 전체페이지 모니터링
        launch {
            pageExtractor.pageList.collectLatest {
                if (it.isEmpty()) {
                    epubViewerViewModel.setPageCountLabel("")
                }
            }
        }
        // 현재 진행중인 페이지 모니터링
        launch { observePageCountCombined() }
    }
}
