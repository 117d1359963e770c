package app.epub.viewer

import android.content.res.Configuration
import app.databinding.EpubViewerBinding2 as ViewerLayoutBinding
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubScroll
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.player.epub.download.render.Page

/**
 * Writes "(current / total)" for [page] at [scroll] to the page label and to the view model, as the
 * kr reader's PageCountBinder does; the two-page layout (landscape, page turning) doubles both.
 */
class ScrollPageAction(
    private val fragment: EpubViewerFragment,
    private val page: Page,
    private val scroll: EpubScroll,
) : (ViewerLayoutBinding) -> Any? {
    override fun invoke(binding: ViewerLayoutBinding): Any? {
        val settings = fragment.viewModel.settings
        val bothSide = settings.bothSide.value &&
            fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
            settings.pageTuringMethod.value is ViewerPageTurningMethod.Page
        val count = if (bothSide) 2 else 1
        val currentPage = ((page.accumulatePage + scroll.offset / scroll.extent) + 1) * count
        val totalPage = fragment.pageExtractor.totalPage.value * count
        binding.pageCountText.text = "($currentPage / $totalPage)"
        fragment.viewModel.setPageCountLabel("($currentPage / $totalPage)")
        return Unit
    }
}
