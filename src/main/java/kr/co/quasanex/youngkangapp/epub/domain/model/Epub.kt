/*
 * Holds an href, MIME type and HTML text; every field has a default, so Epub() needs no arguments.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model

data class Epub(
    val href: String = "",
    val mimeType: String = "",
    val html: String = "",
)
