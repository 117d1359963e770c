package app.badge

import epub.ui.state.EpubHotHighlightUiState

/** What the hot-highlight dialog asks of its view model. */
sealed interface EpubHotHighlightUiIntent {
    /** Save the shown popular highlight as the reader's own. */
    data class SaveHighlight(val state: EpubHotHighlightUiState) : EpubHotHighlightUiIntent
}
