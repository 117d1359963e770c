/*
 * One suggestion entry from the search-suggest response; callers must null-check every field.
 */
package kr.co.quasanex.youngkangapp.connection.request.search.model

data class SearchHot(
 val created_at_in_utc_millis: Long?,
 val id: Int?,
 val label: String?,
 val order_number: Int?,
 val q: String?,
 val updated_at_in_utc_millis: Long?
)
