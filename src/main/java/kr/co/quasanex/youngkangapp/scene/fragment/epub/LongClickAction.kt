/*
 * Forwards a long-click callback with no arguments to the fragment's onLongClick.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

internal class LongClickAction(private val fragment: EpubMainFragment) : () -> Unit {
    override fun invoke() { fragment.onLongClick() }
}
