/*
 * Holds one search hit in an EPUB: its matched text, position, pages, source href, query and match
 * indexes.
 */
package kr.co.quasanex.youngkangapp.player.epub.download.render

data class EpubSearchResult(
    val id: String,
    val text: String,
    val left: Float,
    val top: Float,
    val anchorPage: Int,
    val page: Int,
    val href: String,
    val query: String,
    val findIndex: Int,
    val kmpIndex: Int,
    val isFirst: Boolean = false,
    val isLast: Boolean = false,
    )
