package app.epub.viewer

import Ha.L_2
import Ha.W_2

class PageListLoader(private val owner: EpubViewerFragment) {

    suspend fun invoke() {
        val pageListFlow = owner.pageExtractor.pageList
        val scrollStateFlow = owner.viewModel.scrollStateView

        // Pages and scroll state are combined so the displayed text updates whenever either one
        // changes.
        val lookup = PageLookup(3, 0, null)
        val combined = L_2(pageListFlow, scrollStateFlow, lookup)

        val updater = PageTextUpdater(owner)
        W_2.h(combined, updater)
    }
}
