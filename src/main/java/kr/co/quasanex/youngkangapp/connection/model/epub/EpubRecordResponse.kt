/*
 * Paged response of records, with optional chapter, count and title.
 */
package kr.co.quasanex.youngkangapp.connection.model.epub

data class EpubRecordResponse<T>(
    val data: List<T>?,
    val chapter: Int?,
    val count: Int?,
    val title: String?,
)
