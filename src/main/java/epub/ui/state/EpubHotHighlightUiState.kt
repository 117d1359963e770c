package epub.ui.state

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight

/**
 * A highlight with how many times it was saved and whether it was read.
 */
data class EpubHotHighlightUiState(
    val highlight: EpubHighlight,
    val saveCount: Int,
    val isAlreadyRead: Boolean,
) {
    /** The save state before any save, and again once a success has been seen. */
    object Initial : EpubHotHighlightSaveState(false)
}
