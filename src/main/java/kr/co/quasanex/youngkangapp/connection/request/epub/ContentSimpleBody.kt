package kr.co.quasanex.youngkangapp.connection.request.epub

/**
 * Request body that carries only a list of content codes, and the list cannot be null.
 */
data class ContentSimpleBody(
    val content_codes: List<String>,
)
