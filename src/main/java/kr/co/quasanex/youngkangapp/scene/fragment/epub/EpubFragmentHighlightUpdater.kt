/*
 * Rebuilds the text-selection box state for one highlight: the id and type are parsed from the
 * rangy string, the stored text is fetched by id from the view model, and missing text becomes an
 * empty string.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.graphics.Rect
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager

internal class EpubFragmentHighlightUpdater(
    private val epubFragment: EpubFragment,
    private val rangy: String,
    private val rect: Rect
) {

    internal suspend fun run() {
        val id = EpubHighlightManager.getHighlightId(rangy)
        val textInHighlight = epubFragment.epubFragmentViewModel.getTextInHighlight(id)
        epubFragment.textSelectionLargeBox.update { viewState ->
            viewState.copy(
                highlightId = id,
                rect = rect,
                type = EpubHighlightManager.getHighlightType(rangy),
                text = textInHighlight.orEmpty(),
                rangy = rangy
            )
        }
    }
}
