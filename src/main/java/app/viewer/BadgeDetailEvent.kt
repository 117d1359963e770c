package app.viewer

import app.dialog.DialogCallback

/**
 * Answer of the PDF viewer's finish dialog: confirming closes the viewer's activity, cancelling
 * leaves the viewer open.
 */
class BadgeDetailEvent(private val pdfViewerFragment: PdfViewerFragment) : DialogCallback {
    override fun okClick() {
        pdfViewerFragment.requireActivity().finish()
    }
}
