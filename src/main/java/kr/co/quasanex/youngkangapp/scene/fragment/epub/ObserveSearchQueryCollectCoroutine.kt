/*
 * Builds search results starting at index 0 and stores them only for a non-empty query, and only
 * when page extraction status is not false.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

internal suspend fun EpubMainFragment.observeSearchQueryCollect(query: String) {
    if (query.isEmpty()) return
    if (pageExtractor.pageExtractStatus.value == false) return
    epubViewerViewModel.setSearchResults(buildSearchContentList(query, 0))
}
