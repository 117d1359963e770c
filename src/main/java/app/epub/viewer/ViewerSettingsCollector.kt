/*
 * Collects the highlight filter flow and sends each value to updateChips on a single
 * ChipStateUpdater created per run.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

class ViewerSettingsCollector(private val owner: NoteListFragment) {
    suspend fun run() {
        val viewModel = owner.viewModel
        val recordCounts = viewModel.highlightFilterFlow
        recordCounts.collectLatest(ChipStateUpdater(owner)::updateChips)
    }
}
