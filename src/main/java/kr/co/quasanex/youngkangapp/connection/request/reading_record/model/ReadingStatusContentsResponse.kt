/*
 * Holds one page of content items plus a flag for whether more follow.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

data class ReadingStatusContentsResponse(
        val has_next: Boolean? = null,
        val items: MutableList<ReadingStatusContentsItem>? = null,
        val type: String? = null)
