/*
 * When the coach guide bottom sheet closes, this routes PdfMainFragment to the diff popup or to
 * the talkback popup, depending on isDiff. The talkback path also reports START progress through
 * the fragment's pdfViewerViewModel. The OK and cancel callbacks do nothing, so onDismiss is the
 * only path that changes state.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import epubcheck.EpubCheckManager
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import kr.co.quasanex.youngkangapp.scene.dialog.CoachGuideBottomSheetDialog
import kr.co.quasanex.youngkangapp.R
class CoachBottomSheetListener(
    private val isDiff: Boolean,
    private val fragment: PdfMainFragment,
    private val dialog: CoachGuideBottomSheetDialog
) : CoachGuideBottomSheetDialog.CoachBottomSheetDialogListener {
    override fun onButtonOk() {

    }

    override fun onButtonCancel() {

    }

    override fun onDismiss() {
        if (isDiff) {
            fragment.showDiffPopup()
        } else {
            // The text is resolved through the dialog, not the fragment.
            val text = dialog.getString(R.string.talkbackPopupMessage)
            fragment.showTalkbackPopup(message = text)
            // START is sent only in the non-diff branch, so dismissing with a diff reports no
            // progress here.
            fragment.pdfViewerViewModel.sendPdfProgress(ViewerProgressType.START)
        }

        // Clears the server progress held by EpubCheckManager, then shows the tooltip and moves
        // focus whatever branch ran.
        EpubCheckManager.serverProgressData = null
        fragment.bindSameTimeTooltip()
        // Nothing is focused if the binding has already been released.
        fragment._binding?.constraintLayoutRoot?.requestFocus()
    }
}
