/*
 * Forwards each list of highlight-memo ids emitted by the fragment's view model to a new
 * HighlightMemoIdsUpdater, suspending while collecting.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope

class HighlightMemoIdsCollector(private val fragment: EpubFragment) {
    suspend fun CoroutineScope.collectHighlightMemoIds() {
        fragment.epubFragmentViewModel.highlightMemoIds.collect(HighlightMemoIdsUpdater(fragment)::invoke)
    }
}
