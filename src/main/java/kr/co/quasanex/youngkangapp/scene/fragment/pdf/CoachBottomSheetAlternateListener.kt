/*
 * Reacts to the coach guide sheet closing by sending PdfMainFragment to its next prompt. With
 * isDiff set, the diff popup opens. Otherwise a talkback popup opens and a START progress is sent.
 * Either way the shared server progress is cleared and the tooltip and focus are restored.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import epubcheck.EpubCheckManager
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import kr.co.quasanex.youngkangapp.scene.dialog.CoachGuideBottomSheetDialog
import kr.co.quasanex.youngkangapp.R
class CoachBottomSheetAlternateListener(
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
            // The message comes from the dialog's getString rather than the fragment's.
            val text = dialog.getString(R.string.talkbackPopupMessage)
            fragment.showTalkbackPopup(message = text)
            fragment.pdfViewerViewModel.sendPdfProgress(ViewerProgressType.START)
        }

        // This runs after either branch, and because the value lives on a shared object every
        // reader of EpubCheckManager sees it cleared.
        EpubCheckManager.serverProgressData = null
        fragment.bindSameTimeTooltip()
        // When _binding is null the view is gone, so focus is left alone.
        fragment._binding?.constraintLayoutRoot?.requestFocus()
    }
}
