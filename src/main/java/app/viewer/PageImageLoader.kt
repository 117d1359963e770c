package app.viewer

import android.widget.ImageView
import kr.co.quasanex.youngkangapp.common.extensions.renderAndClose

/**
 * Renders one PDF page at the given width into the image view. A page number outside the book
 * loads nothing.
 */
@Suppress("FunctionName")
internal fun PageImageLoader(fragment: PdfPageFragment, view: ImageView, pageNumber: Int, width: Int) {
    if (pageNumber in 0 until fragment.pdfViewModel.totalPageSize) {
        fragment.pdfViewModel.renderer.value?.let { renderer ->
            renderer.openPage(pageNumber)?.let { page ->
                view.setImageBitmap(page.renderAndClose(width))
            }
        }
    }
}
