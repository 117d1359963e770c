/*
 * Function-type object that passes the selected hot highlight state, unchanged, to the fragment's
 * onGoToHotHighlight handler.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubHotHighlightUiState

internal class GoToHotHighlightAction(private val fragment: EpubMainFragment) : (EpubHotHighlightUiState) -> Unit {
    override fun invoke(item: EpubHotHighlightUiState) { fragment.onGoToHotHighlight(item) }
}
