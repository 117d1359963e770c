package app.badge

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight

/**
 * Told which way the user chose to share a highlight in HighlightColorSheet or ShareOptionsDialog.
 */
interface ColorSetListener {
    fun onShareAsText(highlight: EpubHighlight?)

    fun onShareAsImage(highlight: EpubHighlight?)
}
