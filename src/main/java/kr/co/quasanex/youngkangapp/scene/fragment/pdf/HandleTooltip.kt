/*
 * Picks the opening guidance for a non-preview PDF: with coach version 1 or touch exploration on,
 * it binds the tooltip, shows the diff popup or, when talkback is off, the talkback popup plus a
 * START progress report, then calls EpubCheckManager.update; otherwise it shows the coach popup.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import epubcheck.EpubCheckManager
import kr.co.quasanex.youngkangapp.R
internal suspend fun PdfMainFragment.handleTooltip(isTalkbackOn: Boolean) {
    if (pdfViewerViewModel.isPreview()) return

    if (Pref.epubCoachVersion == 1 || acManager.isTouchExplorationEnabled()) {
        bindSameTimeTooltip()
        if (isTalkbackOn) showDiffPopup()
        else {
            showTalkbackPopup(
                message = getString(R.string.talkbackPopupMessage)
            )
            pdfViewerViewModel.sendPdfProgress(ViewerProgressType.START)
        }
        EpubCheckManager.update(null)
    } else {
        showCoachPopup(isTalkbackOn)
    }
}
