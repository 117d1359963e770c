/*
 * Bundles the total page count with its list of Page entries.
 */
package kr.co.quasanex.youngkangapp.player.epub.download.render

internal data class PageContainer(val totalPageCount: Int, val pages: List<Page>)
