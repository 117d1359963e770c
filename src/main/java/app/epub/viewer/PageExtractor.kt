package app.epub.viewer

class PageExtractor(
    val fragment: EpubViewerFragment
) {
    suspend fun extract(pageText: String) {
        // Empty page text and a false extract status both skip the search.
        if (pageText.isNotEmpty()) {
            val isExtract = fragment.pageExtractor.pageExtractStatus.value
            if (isExtract) {
                val results = fragment.searchPages(pageText, 0)
                fragment.viewModel.setSearchResults(results)
            }
        }
    }
}
