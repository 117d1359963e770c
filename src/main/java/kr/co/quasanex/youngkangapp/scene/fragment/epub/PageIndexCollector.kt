/*
 * Passes each page index to the change handler; a newer index cancels an unfinished earlier run.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest

internal suspend fun EpubFragment.pageIndexCollector() {
    epubViewerViewModel.currentPageIndex.collectLatest { pageIndexChangeHandler(it) }
}
