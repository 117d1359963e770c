/*
 * Random quote payload with optional author, message and image URL.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

data class RandomQuoteResponse(
    val author: String? = null,
    val message: String? = null,
    val image_url: String? = null,
)
