/*
 * Forwards scroll events, with no arguments, to the fragment's onScroll handler.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

internal class ScrollAction(private val fragment: EpubMainFragment) : () -> Unit {
    override fun invoke() { fragment.onScroll() }
}
