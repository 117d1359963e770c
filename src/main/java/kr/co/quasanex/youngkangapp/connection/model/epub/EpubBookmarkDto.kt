/*
 * Holds an EPUB bookmark with every field nullable; the mapping extensions replace nulls with
 * empty strings or zeros for the domain model.
 */
package kr.co.quasanex.youngkangapp.connection.model.epub

data class EpubBookmarkDto(
    val bookmarkId: String?,
    val userId: String?,
    val bookId: String?,
    val memo: String?,
    val startTagIndex: Int?,
    val endTagIndex: Int?,
    val percent: Int?,
    val createdAt: String?,
    val chapter: Int?,
    val page: Int?,
    val href: String?,
    val chapterTitle: String?,
    val content: String?,
    val clipCode: String?,
    val innerTagIndex: Int?
) {
    /**
     * As a body property it is left out of equals, copy and toString, and neither mapping carries
     * it, so it restarts at 0.
     */
    var parentIndex: Int = 0
}
