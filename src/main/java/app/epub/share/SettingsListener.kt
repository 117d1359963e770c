package app.epub.share

import epub.ui.state.EpubFontBoxUiState

/**
 * Told which font box the user picked in the share-image editor's font list; the editor redraws
 * the preview in that font and keeps it as the chosen one.
 */
interface SettingsListener {
    fun onSettingsChanged(state: EpubFontBoxUiState)
}
