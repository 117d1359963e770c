/*
 * Holds bookmark, highlight and hot highlight counts, each starting at zero.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

data class EpubRecordCountUiState(
    val bookmarkCount: Int = 0,
    val highlightCount: Int = 0,
    val hotHighlightCount: Int = 0
)
