/*
 * Rebuilds the viewer when the page-turning method changes. It rebinds the layout for the new
 * method, restores the shown page once the pager lays out again, and swaps in a gesture detector
 * built for that method.
 */
package app.epub.viewer

import android.view.GestureDetector
import app.detail.ViewBinder
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.epub.ui.EpubGestureListener

class PageTurningMethodCollector(private val viewer: EpubViewerFragment) {

    suspend fun emit(value: ViewerPageTurningMethod) {

        viewer.binding?.run {
            // This is read before rebinding, so the restore listener gets the page shown under the
            // old method.
            val currentPage = viewer.viewModel.currentPage
            val pagesSize = viewer.viewModel.epubDocument.getPagesSize()
            viewer.withBinding(ViewBinder(value, viewer, pagesSize, 2))
            viewPager.addOnLayoutChangeListener(PageRestoreListener(viewPager, currentPage))
        }

        // This part runs even when the binding is null, so the detector follows the latest method.
        val epubGestureListener = EpubGestureListener(value)
        viewer.gestureDetector = null
        viewer.gestureDetector = GestureDetector(viewer.requireContext(), epubGestureListener)
    }
}
