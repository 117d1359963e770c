/*
 * Holds one search hit as an immutable value: its position, text, page numbers, background,
 * chapter title, query and list-end flags.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

/**
 * id and isFirst are private but still take part in equals, hashCode and toString.
 */
data class EpubSearchContentResultUiState(
    private val id: String,
    val left: Float,
    val top: Float,
    val text: CharSequence,
    val page: String,
    val anchorPage: Int,
    val backgroundRes: Int,
    val backgroundColor: Int,
    val chapterTitle: String,
    val query: String,
    val kmpIndex: Int,
    private val isFirst: Boolean,
    val isLast: Boolean
)
