package kr.co.quasanex.youngkangapp.connection.request.main.model

/**
 * Holds a highlight's text, memo, ids and position as offsets, percent, chapter and page. Unlike
 * Highlight, every field is non-null and has no default.
 */
data class HighlightInfo(
    val userId: String,
    val order: Int,
    val highlightId: String,
    val bookId: String,
    val memo: String,
    val content: String,
    val startOffset: Int,
    val endOffset: Int,
    val percent: Int,
    val createdAt: String,
    val chapter: Int,
    val page: Int,
    val href: String,
    val chapterTitle: String,
    val clipCode: String
)
