/*
 * Passes the viewer's latest download state to DownloadStateCollector, cancelling unfinished
 * handling when newer state arrives.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class FlowCollectingCoroutine(private val fragment: EpubViewerFragment) {
    suspend fun collect() {
        this.fragment.viewModel.downloadState.collectLatest(
            DownloadStateCollector(this.fragment)
        )
    }
}
