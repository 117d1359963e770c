/*
 * Builds the full set of highlights to draw on this page, records their ids in the view model, and
 * posts a script that renders them in the web view.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager

class HotHighlightSync(private val fragment: EpubFragment) {
    suspend operator fun invoke(list: List<EpubHighlight>) {
        val currentHotHighlightInbook = fragment.epubViewerViewModel.hotHighlight.value
        // Keeps only hot highlights whose page equals this fragment's position; for example,
        // position 3 keeps page-3 entries.
        val highLightsInPage = currentHotHighlightInbook.filter { it.highlight.page == fragment.position }

        // Hot highlights are added only when the book setting asks for them; in both cases the
        // result is sorted in descending order.
        val highlights = if (fragment.epubViewerViewModel.settingManager.markHotHighlightInBook.value) {
            list +  highLightsInPage.map { it.highlight }
        } else {
            list
        }.sortedWith(HighlightOrderDescendingComparator())
        fragment.epubFragmentViewModel.setHighlightIds(highlights)

        val js = EpubHighlightManager.serialize(highlights)
        // Nothing is drawn when the web view is null; otherwise the script runs from the view's
        // message queue.
        fragment.webView?.let { view -> view.post(HighlightScriptRunnable(view, js)) }
    }
}
