/*
 * Holds bookmark, highlight and famous highlight counts, each possibly absent.
 */
package kr.co.quasanex.youngkangapp.connection.model.epub

data class EpubRecordCountDto(
    val bookmarkCount: Int?,
    val highlightCount: Int?,
    val famousHighlightCount : Int?
)
