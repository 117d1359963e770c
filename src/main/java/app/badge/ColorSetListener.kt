package app.badge

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight

/**
 * Told which way the user chose to share a highlight in HighlightColorSheet or ShareOptionsDialog.
 */
interface ColorSetListener {
    fun onShareAsText(highlight: EpubHighlight?)

    fun onShareAsImage(highlight: EpubHighlight?)

    /** The fragment this listener is, when it is one (ResultLambda kind 25 opens content on it). */
    val hostFragment: androidx.fragment.app.Fragment?
        get() = this as? androidx.fragment.app.Fragment
}
