/*
 * Builds the fragment for one PDF page position, passing it the renderer's page count, the main
 * fragment, a load callback and the current rendering and two-page settings.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import android.graphics.pdf.PdfRenderer

import androidx.fragment.app.Fragment

import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.Rendering

internal class PageFragmentFactory(
    private val renderer: PdfRenderer,
    private val rendering: Rendering,
    private val pdfMainFragment: PdfMainFragment,
    private val bothSide: Boolean,
) : (Int) -> Fragment {

    override fun invoke(position: Int): Fragment {
        // isFirstVisiblePage is read each time a page is created, so later pages see its value at
        // that moment.
        return PdfFragment(
            renderer.pageCount,
            position,
            pdfMainFragment,
            LoadedCallback(pdfMainFragment),
            rendering.isFirstVisiblePage,
            bothSide
        )
    }
}
