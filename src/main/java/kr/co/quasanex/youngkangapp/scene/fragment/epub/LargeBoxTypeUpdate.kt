/*
 * Supplies a reusable state transform that returns a copy of the large text-selection box state
 * with only its highlight type replaced.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubTextSelectionLargeBoxUiState

class LargeBoxTypeUpdate(private val type: EpubHighlightType) : (EpubTextSelectionLargeBoxUiState) -> EpubTextSelectionLargeBoxUiState {
    override fun invoke(it: EpubTextSelectionLargeBoxUiState): EpubTextSelectionLargeBoxUiState {
        return it.copy(type = type)
    }
}
