package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.epub.data.source.EpubDataSource
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubScroll

class StateCollector(private val owner: EpubViewerFragment) {
    suspend operator fun invoke() {
        // Suspends for as long as the flow keeps emitting; each state goes to a new
        // ViewerUpdateAction.
        owner.viewModel.scrollStateView.collect(ViewerUpdateAction(owner))
    }
}

/**
 * Turns a scroll state into how far into the book it is, in bytes of the book's files, and pushes
 * that to the seek bar and the progress (ProgressUpdateCollector) on the main thread.
 */
class ViewerUpdateAction(private val owner: EpubViewerFragment) : FlowCollector<EpubScroll> {
    override suspend fun emit(value: EpubScroll) {
        val manager = owner.viewModel.epubManager
        val link = manager.getLink(value.position)
        // The files before the position count whole and the current one by the share scrolled
        // through: offset 800, extent 1200 and range 4000 count half of it.
        val readSize = if (link == null) {
            0
        } else {
            val ratio = (value.offset + value.extent).toDouble() / value.range
            manager.getAccumulateFileSizeUnderPosition(value.position) +
                (EpubDataSource.getFileSize(link.href?.substringAfterLast("/").orEmpty()) * ratio).toInt()
        }
        withContext(Dispatchers.Main, ProgressUpdateCollector(owner, readSize, null) as suspend CoroutineScope.() -> Unit)
    }
}
