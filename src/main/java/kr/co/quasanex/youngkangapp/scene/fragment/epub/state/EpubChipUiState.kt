/*
 * Holds the display state of one highlight chip: its text, icon and highlight type, and whether it
 * is selected and enabled.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

data class EpubChipUiState(
    val isSelected: Boolean = false,
    val isEnabled: Boolean = true,
    val chipText: String = "",
    val highlightType: EpubHighlightType = EpubHighlightType.Yellow,
    val chipIcon: Int = 0,
)
