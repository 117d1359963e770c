/*
 * Works out the one-based current page and the total page count, doubling both in the two-page
 * layout. The binder writes them as a "(current / total)" label to the view and to the view model.
 * The extension function only returns the pair.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import app.databinding.EpubViewerBinding2 as EpubMainBinding
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubScroll
import kr.co.quasanex.youngkangapp.player.epub.download.render.Page

internal class PageCountBinder(
    private val fragment: EpubMainFragment,
    private val page: Page,
    private val scroll: EpubScroll
) : (EpubMainBinding) -> Unit {
    override fun invoke(binding: EpubMainBinding) {
        val mainFragment = fragment

        val count = when(mainFragment.isBothSide()) {
            true -> 2
            false -> 1
        }
        // Integer division is used. With accumulatePage 4, offset 300 and extent 100, this gives
        // (4 + 3) + 1 = 8, or 16 in the two-page layout.
        val currentPage = ((page.accumulatePage + scroll.offset / scroll.extent) + 1) * count
        val totalPage = mainFragment.pageExtractor.totalPage.value * count

        binding.tvPageCount.setText("($currentPage / $totalPage)")
        mainFragment.epubViewerViewModel.setPageCountLabel("($currentPage / $totalPage)")
    }
}

/** The current and total page numbers for [page] at [scroll]; the two-page layout doubles both. */
internal fun EpubMainFragment.pageCountBinding(page: Page, scroll: EpubScroll): Pair<Int, Int> {
    val count = if (isBothSide()) 2 else 1
    return ((page.accumulatePage + scroll.offset / scroll.extent) + 1) * count to pageExtractor.totalPage.value * count
}
