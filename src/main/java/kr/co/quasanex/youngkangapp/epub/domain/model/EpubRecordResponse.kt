/*
 * Generic holder for an optional list of records, with optional chapter, count and title.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model

data class EpubRecordResponse<T : Any>(
    val data: List<T>?,
    val chapter: Int?,
    val count: Int?,
    val title: String?
)
