/*
 * Supplies a reusable state transform that returns a copy of the small text-selection box state
 * with only its highlight type replaced.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubTextSelectionBoxUiState

class SmallBoxTypeUpdate(private val type: EpubHighlightType) : (EpubTextSelectionBoxUiState) -> EpubTextSelectionBoxUiState {
    override fun invoke(it: EpubTextSelectionBoxUiState): EpubTextSelectionBoxUiState {
        return it.copy(type = type)
    }
}
