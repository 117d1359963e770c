package app.popular

import epub.ui.state.EpubFontBoxUiState

/** Receives taps on the font list's cells. */
interface FontListListener {
    fun onClick(state: EpubFontBoxUiState)
}
