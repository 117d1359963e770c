/*
 * Function object that hands each memo string to the fragment's saveHighlightMemo.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

private class SaveHighlightMemo(private val receiver: EpubFragment) :
    (String) -> Unit {
    override fun invoke(memo: String) {
        receiver.saveHighlightMemo(memo)
    }
}
