/*
 * Holds an optional list of Highlight entries, null unless one is supplied.
 */
package kr.co.quasanex.youngkangapp.connection.request.main.model

data class HighlightResponse(
    val data: List<Highlight>? = null
)
