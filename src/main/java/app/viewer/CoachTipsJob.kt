/*
 * Decides, each time it is called, whether the viewer shows the three-page coach carousel or goes
 * straight to the tooltip and progress prompts. Pref.epubCoachVersion works as a seen flag. The
 * carousel path writes 1 after showing the dialog, so every later call takes the short path, as
 * does any call made while touch exploration is on. On the carousel path, the dialog's dismiss
 * listener carries the flow on, and what it does differs by device and orientation.
 */
package app.viewer

import android.content.res.Configuration
import kr.co.quasanex.youngkangapp.R
import app.dialog.DismissListener
import app.dialog.ImageItem
import app.dialog.SheetCallback
import app.dialog.StatePagerDialog
import app.dialog.UiStateDialog
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType

internal fun PdfViewerFragment.coachTipsJob(showCoach: Boolean) {
    // Preview sessions get no coach, no tooltip and no progress prompt.
    if (viewModel.isPreview()) return
    if (Pref.epubCoachVersion == 1 || getAccessibilityManager().isTouchExplorationEnabled) {
        showSameTimeTooltip()
        if (showCoach) {
            showProgressInfo()
        } else {
            showTouchExplorationDialog(
                msg = getString(R.string.dialog_msg_voiceover_open)
            )
            // START is reported only when showCoach is false; when it is true, progress info is
            // shown instead.
            viewModel.updateProgress(ViewerProgressType.START)
        }
        // This is cleared only on the short path; the carousel path leaves it as it is.
        EpubSession.viewerProgress = null
    } else {
        val coachList = listOf(
            ImageItem(
                getString(R.string.search_viewer_intro), getString(R.string.search_viewer_info_intro),
                R.drawable.coach_search
            ),
            ImageItem(
                getString(R.string.voice_viewer_intro), getString(R.string.voice_viewer_info_intro),
                R.drawable.coach_voice
            ),
            ImageItem(
                getString(R.string.tts_viewer_intro), getString(R.string.tts_viewer_info_intro),
                R.drawable.coach_tts
            )
        )
        // Tablets and landscape phones show the tooltip again on dismiss. Portrait phones never
        // show the tooltip and show progress info only when showCoach is true.
        val dialog = if (Common.isTablet(requireContext())) StatePagerDialog(uiStates = coachList).apply {
            dismissListener = DismissListener { showSameTimeTooltip() }
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            UiStateDialog(uiStates = coachList).apply {
                dismissListener = object : SheetCallback {
                    // The coach carousel has no buttons; only its dismissal matters.
                    override fun onPrimaryClick() = Unit
                    override fun onSecondaryClick() = Unit
                    override fun onDismiss() = showSameTimeTooltip()
                }
            }
        } else {
            StatePagerDialog(uiStates = coachList).apply {
                dismissListener = DismissListener {
                    if (showCoach) showProgressInfo()
                }
            }
        }
        dialog.show(parentFragmentManager, "coach_epub")
        // This is set after show, so the next call skips the carousel.
        Pref.epubCoachVersion = 1
    }

}
