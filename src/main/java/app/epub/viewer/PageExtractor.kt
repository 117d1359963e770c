package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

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

/**
 * The page-extraction collector in the launch-block form the viewer's STARTED jobs start
 * (StartReaderJobs): each time extraction finishes, the current search query is run again over
 * the extracted pages. A newer status cancels a search still in progress.
 */
class PageExtractCollector(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.pageExtractor.pageExtractStatus.collectLatest { extracted ->
            if (extracted) PageExtractor(fragment).extract(fragment.viewModel.queryTextView.value)
        }
    }
}
