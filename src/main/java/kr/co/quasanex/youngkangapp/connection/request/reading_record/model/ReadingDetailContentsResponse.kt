/*
 * Holds one page of read contents, a has-next flag for paging and a recommended item.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

data class ReadingDetailContentsResponse(
    val has_next: Boolean? = null,
    val reading_contents: List<ReadingContent>? = null,
    val recommend_content: ReadingContent? = null
)
