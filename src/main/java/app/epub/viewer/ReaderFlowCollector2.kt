/*
 * Passes each page index emitted by the view model to the HighlightSyncer built here.
 */
package app.epub.viewer

suspend fun EpubViewerFragment2.ReaderFlowCollector2() {
            viewerViewModel.pageIndexFlow.collect { (HighlightSyncer(this, null) as suspend (Any?) -> Unit)(it) }
}
