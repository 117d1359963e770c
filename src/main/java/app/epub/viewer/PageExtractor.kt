package app.epub.viewer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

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
 * (StartReaderJobs): each status is handed to the search sheet's loading overlay, and each time
 * extraction finishes, the current search query is run again over the extracted pages. A newer
 * status cancels a search still in progress. Each new query (the search sheet's) is searched too.
 */
class PageExtractCollector(private val fragment: EpubViewerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { fragment.viewModel.queryTextView.collectLatest { PageExtractor(fragment).extract(it) } }
        fragment.pageExtractor.pageExtractStatus.collectLatest { extracted ->
            fragment.viewModel.highlightUpdates.emit(extracted)
            if (extracted) PageExtractor(fragment).extract(fragment.viewModel.queryTextView.value)
        }
    }
}
