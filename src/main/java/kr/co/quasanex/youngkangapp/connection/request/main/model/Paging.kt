/*
 * Holds paging values; only page is mutable, so it can be reassigned after construction.
 */
package kr.co.quasanex.youngkangapp.connection.request.main.model

data class Paging(
        val limit: Int?,
        val order: String?,
        var page: Int?,
        val total: Int?
)
