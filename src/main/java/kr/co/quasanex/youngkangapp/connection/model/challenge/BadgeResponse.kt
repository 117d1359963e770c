/*
 * A titled Badge list with paging; items is a var MutableList, so callers may replace it or edit
 * it in place.
 */
package kr.co.quasanex.youngkangapp.connection.model.challenge

data class BadgeResponse(
    val title: String?,
    var items: MutableList<Badge>?,
    val paging: Pagination?
)
