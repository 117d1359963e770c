package kr.co.quasanex.youngkangapp.epub.domain.model.highlight

/**
 * 뷰어 안 하이라이트
 */
data class EpubHighlight(
    val userId: String,
    val order: Int,
    val highlightId: String,
    val bookId: String,
    val memo: String,
    val content: String,
    val style: EpubHighlightType,
    val startOffset: Int,
    val endOffset: Int,
    val percent: Int,
    val createdAt: String,
    val chapter: Int,
    val page: Int,
    val href: String,
    val chapterTitle: String,
    val clipCode: String,
)
