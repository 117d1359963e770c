package epub.ui

import android.graphics.Rect
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

/**
 * What the small text-selection box (EpubTextSelectionSmallBoxView) asks of the page that shows
 * it: highlight the selection, copy it, search it in the book or in the contents, or open the
 * share sheet for it.
 */
interface EpubTextSelectionSmallBoxListener {
    val onClickEpubSearch: ((String) -> Unit)?

    val onSearchContent: ((String) -> Unit)?

    fun showHighlights(type: EpubHighlightType, installBridge: Boolean)

    fun onCopy(type: EpubHighlightType)

    fun showHighlightSheet(text: String, rect: Rect)
}
