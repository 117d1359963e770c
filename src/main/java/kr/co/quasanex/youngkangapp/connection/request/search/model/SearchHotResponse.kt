/*
 * Holds three suggestion lists, and any of them may be null rather than empty.
 */
package kr.co.quasanex.youngkangapp.connection.request.search.model

data class SearchHotResponse(
    val popular_authors_and_teachers: List<SearchHot>?,
    val popular_queries: List<SearchHot>?,
    val popular_voice_actors: List<SearchHot>?
)
