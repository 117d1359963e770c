package app.epub.share

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubFontBoxUiState

/**
 * Told which font box the user picked in the share-image editor's font list; the editor redraws
 * the preview in that font and keeps it as the chosen one.
 */
interface SettingsListener {
    fun onSettingsChanged(state: EpubFontBoxUiState)
}
