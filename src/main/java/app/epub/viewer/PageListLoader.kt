/*
 * Combines the extractor's page list with the view model's scroll state through PageLookup and
 * hands each result, cast to a nullable Page and EpubScroll pair, to PageTextUpdater.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubScroll
import kr.co.quasanex.youngkangapp.player.epub.download.render.Page
class PageListLoader(private val owner: EpubViewerFragment) {

    suspend fun invoke() {
        val pageListFlow = owner.pageExtractor.pageList
        val scrollStateFlow = owner.viewModel.scrollStateView

        val lookup = PageLookup(3, 0, null)
        val combined = combine(pageListFlow, scrollStateFlow, lookup as suspend (Any?, Any?) -> Any?)

        val updater = PageTextUpdater(owner)
        @Suppress("UNCHECKED_CAST")
        combined.collectLatest { updater.update(it as Pair<Page, EpubScroll>?) }
    }
}
