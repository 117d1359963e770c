/*
 * Paging details: optional cursors and a total count, each defaulting to null.
 */
package kr.co.quasanex.youngkangapp.connection.request.category.model

data class Pagination(
    val cursors: Cursors? = null,
    val total: Int? = null
)
