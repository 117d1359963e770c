/*
 * Hands the highlight to be shared as an image directly to the fragment's onShareByImage, adding
 * no logic of its own.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight

internal class ShareByImageAction(private val fragment: EpubMainFragment) : (EpubHighlight) -> Unit {
    override fun invoke(highlight: EpubHighlight) { fragment.onShareByImage(highlight) }
}
