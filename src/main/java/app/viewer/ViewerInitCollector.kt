/*
 * Passes each history emission to HistorySyncJob, and collectLatest cancels any unfinished handler
 * when a newer emission arrives.
 */
package app.viewer

import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory

suspend fun PdfViewerFragment.collectViewerInit() {
    viewModel.history.collectLatest(HistorySyncJob(this, null) as suspend (EpubLatestHistory?) -> Unit)
}
