package epub.ui

import android.graphics.Rect
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

/**
 * What the text-selection boxes (small and large) ask of the viewer that shows them: pick a
 * highlight colour, copy or remove the selection, search it, share it, or open the highlight sheet.
 * The content-search and share callbacks are nullable, so a viewer without them leaves the tap
 * unanswered.
 */
interface EpubTextSelectionSmallBoxListener {
    fun showHighlights(type: EpubHighlightType, isAlready: Boolean)
    fun onCopy(type: EpubHighlightType)
    fun onRemove(type: EpubHighlightType)
    fun onClickEpubSearch(text: String)
    val onSearchContent: ((String) -> Unit)?
    val onShare: ((String, String) -> Unit)?
    fun showHighlightSheet(text: String, rect: Rect)
}

/** The large box asks the same of its viewer. */
typealias EpubTextSelectionLargeBoxListener = EpubTextSelectionSmallBoxListener
