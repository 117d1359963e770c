/*
 * Holds one highlight record with every field nullable except parentIndex, which is mutable,
 * defaults to 0 and is ignored by both converters.
 */
package kr.co.quasanex.youngkangapp.connection.model.epub

data class EpubHighlightDto(
    val userId: String?,
    val order: Int?,
    val highlightId: String?,
    val bookId: String?,
    val memo: String?,
    val content: String?,
    val style: String?,
    val startOffset: Int?,
    val endOffset: Int?,
    val percent: Int?,
    val createdAt: String?,
    val chapter: Int?,
    val page: Int?,
    val href: String?,
    val chapterTitle: String?,
    val clipCode: String?,
    val saveCount: Int?,
    var parentIndex: Int = 0
)
