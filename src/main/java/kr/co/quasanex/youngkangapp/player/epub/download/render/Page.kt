/*
 * Pairs an id with its page count and an accumulated page value.
 */
package kr.co.quasanex.youngkangapp.player.epub.download.render

data class Page(val id: String, val count: Int, val accumulatePage: Int)
