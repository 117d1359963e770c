/*
 * Turns a highlight tag into its id and type, fetches that highlight's content through the viewer
 * view model, and writes these, with the visible rectangle and the tag, into the text-selection
 * box state.
 */
package app.epub.viewer

import android.graphics.Rect
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager

class HighlightIdLoader(
    val fragment: EpubViewerFragment2,
    val visibleRect: Rect,
    val highlightTag: String
) {
    suspend fun load() {
        val highlightId = EpubHighlightManager.getHighlightId(highlightTag)
        val highlightContent = fragment.viewerViewModel.fetchHighlightContent(highlightId)
        val textSelectionLargeBox = fragment.textSelectionLargeBox
        val state = textSelectionLargeBox.state
        // The fourth field keeps its current value
        textSelectionLargeBox.state = state.copy(
            highlightId,
            visibleRect,
            EpubHighlightManager.getHighlightType(highlightTag),
            state.component4(),
            highlightContent,
            highlightTag
        )
    }
}
