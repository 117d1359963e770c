package epub.ui

import android.graphics.Rect
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

/**
 * What the large text-selection box (EpubTextSelectionLargeBoxView), shown on a saved highlight,
 * asks of the page that shows it: recolour, copy, remove or share the highlight, search its text,
 * or open the share sheet.
 */
interface EpubTextSelectionLargeBoxListener {
    val onSearchContent: ((String) -> Unit)?

    val onShare: ((String, String) -> Unit)?

    fun showHighlights(type: EpubHighlightType, installBridge: Boolean)

    fun onCopy(type: EpubHighlightType)

    fun onRemove(type: EpubHighlightType)

    fun showHighlightSheet(text: String, rect: Rect)
}
