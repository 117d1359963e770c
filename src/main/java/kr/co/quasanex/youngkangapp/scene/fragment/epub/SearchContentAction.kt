/*
 * Passes the content search query unchanged to the fragment's onSearchContent.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

internal class SearchContentAction(private val fragment: EpubMainFragment) : (String) -> Unit {
    override fun invoke(query: String) { fragment.onSearchContent(query) }
}
