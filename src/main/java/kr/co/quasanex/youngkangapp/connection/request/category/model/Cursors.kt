/*
 * Optional next and previous cursor strings, both null by default.
 */
package kr.co.quasanex.youngkangapp.connection.request.category.model

data class Cursors(
    val next: String? = null,
    val prev: String? = null
)
