/*
 * Toggles a highlight color chip, or clears every highlight filter when typeId is 0. For other
 * ids, the host first prepares the filter change. The chip's flipped copy then replaces the entry
 * with the same highlightType in the view model's highlightColorState list.
 */
package app.epub.viewer

import epub.ui.DataListener
import epub.ui.state.EpubChipUiState
import kotlinx.coroutines.flow.update

class ItemUpdater(
    private val host: NoteListFragment,
    private val typeId: Int,
) : DataListener {
    override fun onDataChanged(chip: EpubChipUiState) {
        when (typeId) {
            0 -> host.viewModel.clearHighlightFilters()
            else -> {
                host.prepareFilterChange()
                val viewModel = host.viewModel
                // Only the copy is flipped. A selected chip is stored unselected, and the other
                // way round.
                val newState = chip.copy(isSelected = !chip.isSelected)
                viewModel.highlightColorState.update { current ->
                    val list = current.toMutableList()
                    val index = list.indexOfFirst { it.highlightType == newState.highlightType }
                    // Leave the state untouched when the chip is not in the list
                    if (index == -1) {
                        // update is inline, so this return leaves onDataChanged itself and no new
                        // list is written.
                        return
                    }
                    list[index] = newState
                    list
                }
            }
        }
    }
}
