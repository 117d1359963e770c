/*
 * Rebuilds the PDF pager: clears the fragment's adapter, waits 250 ms, installs a new
 * PdfViewAdapter whose pages come from a PageFragmentFactory, then binds the pager, binds progress
 * and applies the page-turning orientation.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import android.graphics.pdf.PdfRenderer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.Rendering

internal class PdfViewAdapterSetup(
    private val pdfMainFragment: PdfMainFragment,
    private val pageCount: Int,
    private val method: ViewerPageTurningMethod,
    private val renderer: PdfRenderer,
    private val rendering: Rendering,
    private val bothSide: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) = with(pdfMainFragment) {
        pdfViewAdapter = null
        delay(250)
        pdfViewAdapter = PdfViewAdapter(
            this, pageCount,
            PageFragmentFactory(renderer, rendering, this, bothSide)
        )

        // pdfViewAdapter is assigned before these bindings, so they run with the new adapter in
        // place.
        bindViewPager()

        bindProgress()

        changeViewPagerOrientation(method)
    }
}
