/*
 * Passes each pubBox value to progressRestore, cancelling an unfinished restore when a newer value
 * arrives.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class PubBoxCollector(private val fragment: EpubViewerFragment) {
    suspend fun run() {
        val pubBox = fragment.viewModel.epubManager.pubBox
        pubBox.collectLatest { fragment.progressRestore(it) }
    }
}
