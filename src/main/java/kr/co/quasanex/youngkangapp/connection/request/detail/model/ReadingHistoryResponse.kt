/*
 * Holds one page of history items; page defaults to 1 and has_next may be null.
 */
package kr.co.quasanex.youngkangapp.connection.request.detail.model

data class ReadingHistoryResponse(
    val items: MutableList<ReadingHistoryItem>,
    var has_next: Boolean? = null,
    var page: Int = 1
)
