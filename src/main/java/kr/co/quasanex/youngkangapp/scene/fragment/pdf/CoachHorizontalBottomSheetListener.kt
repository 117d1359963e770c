/*
 * Handles dismissal of the horizontal coach guide sheet, which has only an onDismiss callback.
 * isDiff picks between the fragment's diff popup and a talkback popup followed by a START progress
 * report. After that the tooltip is rebound.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import epubcheck.EpubCheckManager
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import kr.co.quasanex.youngkangapp.scene.dialog.CoachGuideHorizontalBottomSheetDialog
import kr.co.quasanex.youngkangapp.R
class CoachHorizontalBottomSheetListener(
    private val isDiff: Boolean,
    private val fragment: PdfMainFragment,
    private val dialog: CoachGuideHorizontalBottomSheetDialog
) : CoachGuideHorizontalBottomSheetDialog.CoachHorizontalBottomSheetDialogListener {
    override fun onDismiss() {
        if (isDiff) {
            fragment.showDiffPopup()
        } else {
            // The popup text is read from the horizontal dialog's resources.
            val text = dialog.getString(R.string.talkbackPopupMessage)
            fragment.showTalkbackPopup(message = text)
            // Progress is reported only when no position difference is being shown.
            fragment.pdfViewerViewModel.sendPdfProgress(ViewerProgressType.START)
        }

        // Clearing the saved server progress and restoring focus happen on every dismissal.
        EpubCheckManager.serverProgressData = null
        fragment.bindSameTimeTooltip()
        // Safe calls skip focusing once the view binding is null.
        fragment._binding?.constraintLayoutRoot?.requestFocus()
    }
}
