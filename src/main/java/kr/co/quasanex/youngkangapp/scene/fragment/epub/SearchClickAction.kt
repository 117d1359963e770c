/*
 * Passes the search query string through to the fragment's onClickEpubSearch.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

internal class SearchClickAction(private val fragment: EpubMainFragment) : (String) -> Unit {
    override fun invoke(query: String) { fragment.onClickEpubSearch(query) }
}
