/*
 * Pushes a newly emitted highlight type into both text-selection box states, the small box first
 * and then the large one, using copy-based update functions.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

class HighlightTypeUpdater(private val fragment: EpubFragment) {
    suspend operator fun invoke(type: EpubHighlightType) {
        fragment.textSelectionSmallBox.update(SmallBoxTypeUpdate(type))
        fragment.textSelectionLargeBox.update(LargeBoxTypeUpdate(type))
    }
}
