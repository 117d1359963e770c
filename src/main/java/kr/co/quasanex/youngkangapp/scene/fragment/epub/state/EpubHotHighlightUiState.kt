/*
 * Pairs a highlight with its save count and whether it has already been read.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight

data class EpubHotHighlightUiState(
    val highlight: EpubHighlight,
    val saveCount: Int,
    val isAlreadyRead: Boolean,
)
