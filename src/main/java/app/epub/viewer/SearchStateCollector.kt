/*
 * Passes each nextSeries state value to the FirstContentHandler built for this fragment.
 */
package app.epub.viewer

suspend fun EpubViewerFragment.SearchStateCollector() {
        viewModel.nextSeries.state.collect { (FirstContentHandler(this, null) as suspend (Any?) -> Unit)(it) }
}
