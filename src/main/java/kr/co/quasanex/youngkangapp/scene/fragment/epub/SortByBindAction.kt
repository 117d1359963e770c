/*
 * Hands the fragment's bind a SortByClickCallback built from the chosen sort value.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.scene.fragment.epub.SortByClickCallback

class SortByBindAction(
    private val f: EpubHotHighlightListFragment,
    private val v: String
) {
    fun run() = f.bind(SortByClickCallback(v))
}
