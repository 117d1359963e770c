/*
 * Wraps an optional HighlightContent, whose highlight may itself be null.
 */
package kr.co.quasanex.youngkangapp.connection.model.epub

data class EpubHighlightRandomResponse(
    val content: HighlightContent?
)
