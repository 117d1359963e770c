/*
 * Holds the state of a highlight selection box: the highlight id, type, color set, selected text
 * and on-screen rectangle.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

import android.graphics.Rect
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState

/**
 * type and state have no defaults, so callers must always supply them, and copy() shares the same
 * mutable Rect.
 */
data class EpubTextSelectionBoxUiState(
    val highlightId: String = "",
    val type: EpubHighlightType,
    val state: ViewerColorSetUiState,
    val text: String = "",
    val rect: Rect = Rect(),
)
