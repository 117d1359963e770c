/*
 * Immutable bookmark record that ties a user and book to a position, given by three tag indexes,
 * percent, chapter and page, plus memo and content.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model

data class EpubBookmark(
    val bookmarkId: String,
    val userId: String,
    val bookId: String,
    val clipCode: String,
    val memo: String,
    val startTagIndex: Int,
    val innerTagIndex: Int,
    val endTagIndex: Int,
    val percent: Int,
    val createdAt: String,
    val chapter: Int,
    val page: Int,
    val href: String,
    val chapterTitle: String,
    val content: String,
)
