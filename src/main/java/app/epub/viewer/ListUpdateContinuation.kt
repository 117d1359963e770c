/*
 * Hands a new list of link views to the fragment's adapter.
 */
package app.epub.viewer

class ListUpdateContinuation(private val fragment: EpubLinkListFragment) {
    suspend operator fun invoke(list: List<EpubLinkView>) {
        fragment.adapter.submitList(list)
    }
}
