/*
 * Builds a "current/total" label from the page and scroll values returned by pageCountBinding, and
 * passes it to the view model inside bind.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubScroll
import kr.co.quasanex.youngkangapp.player.epub.download.render.Page

internal suspend fun EpubMainFragment.observePageCountBind(
    page: Page,
    scroll: EpubScroll,
) {
    this.bind {
        val (currentPage: Int, totalPage: Int) = pageCountBinding(page, scroll)
        epubViewerViewModel.setPageCountLabel("$currentPage/$totalPage")
    }
}
