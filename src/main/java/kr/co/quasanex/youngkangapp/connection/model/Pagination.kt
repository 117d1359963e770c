/*
 * Pairs a nullable cursor with a nullable flag for further results.
 */
package kr.co.quasanex.youngkangapp.connection.model

data class Pagination (
    val cursor: Cursor?,
    val has_more: Boolean?
)
