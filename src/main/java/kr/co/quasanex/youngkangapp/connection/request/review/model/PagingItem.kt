/*
 * Paging data: page size, order, page number, and a total that stays mutable.
 */
package kr.co.quasanex.youngkangapp.connection.request.review.model

data class PagingItem(
	val limit: Int?,
	val order: String?,
	var total: Int?,
	val page: Int?
)
