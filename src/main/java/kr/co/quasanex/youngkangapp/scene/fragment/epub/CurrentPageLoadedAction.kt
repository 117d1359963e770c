/*
 * Forwards the page-loaded callback to the fragment's onCurrentPageLoaded handler.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

internal class CurrentPageLoadedAction(private val fragment: EpubMainFragment) : () -> Unit {
    override fun invoke() { fragment.onCurrentPageLoaded() }
}
