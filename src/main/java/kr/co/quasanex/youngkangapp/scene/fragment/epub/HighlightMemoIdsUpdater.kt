/*
 * Clears every highlight-memo image in the web view by script, then has the fragment check the
 * newly received id list.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

class HighlightMemoIdsUpdater(private val fragment: EpubFragment) {
    suspend operator fun invoke(list: List<String>) {
        fragment.webView?.loadUrl("javascript:deleteAllHighlightMemoImage()")

        fragment.checkHighlightMemo(list)
    }
}
