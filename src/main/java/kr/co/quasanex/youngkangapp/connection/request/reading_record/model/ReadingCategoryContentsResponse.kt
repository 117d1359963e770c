/*
 * Response payload with category contents, popular contents, a total count and a next-page flag.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

data class ReadingCategoryContentsResponse(
    val has_next: Boolean? = null,
    val items: List<ReadCategoryContent>? = null,
    val popular_contents: List<ReadCategoryContent>? = null,
    val total: Int? = null
)
