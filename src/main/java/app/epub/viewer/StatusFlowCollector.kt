/*
 * Passes each latest selected position to CheckedStateApplier, cancelling unfinished handling when
 * a newer one arrives.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class StatusFlowCollector(private val fragment: ViewerFragment) {
    suspend fun collect() {
        this.fragment.bookViewModel.selectedPosition.collectLatest(CheckedStateApplier(this.fragment, null) as suspend (Any?) -> Unit)
    }
}
