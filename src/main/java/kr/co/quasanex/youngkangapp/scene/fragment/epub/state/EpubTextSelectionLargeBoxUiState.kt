/*
 * Holds the same fields as the smaller selection box plus a rangy string, for the larger box.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

import android.graphics.Rect
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState

/**
 * Each default Rect() is a new empty rectangle, but copy() keeps the same mutable Rect instance,
 * so changing it in one copy also changes it in the other.
 */
data class EpubTextSelectionLargeBoxUiState(
    val highlightId: String = "",
    val rect: Rect = Rect(),
    val type: EpubHighlightType,
    val state: ViewerColorSetUiState,
    val text: String = "",
    val rangy: String = ""
)
