/*
 * A quote as an optional author and message pair.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

data class Quote(
    val author: String? = null,
    val message: String? = null,
)
