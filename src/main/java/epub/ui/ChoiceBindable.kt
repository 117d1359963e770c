package epub.ui

import epub.ui.state.EpubChildRecordUiState

/** A record row that shows its child records (highlights, notes, bookmarks) as choice views. */
interface ChoiceBindable {
    fun bindChoices(states: List<EpubChildRecordUiState>)
}
