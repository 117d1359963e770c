/*
 * Shows the three-page coach mark once, or else starts the reading session. For non-preview
 * content, when the stored coach version is not 1 and touch exploration is off, it builds the
 * three image pages, picks a dialog by device form and orientation, shows it, and records version
 * 1 so later calls take the other path. That path shows the same-time tooltip, then offers to
 * continue reading, launches the viewer job under touch exploration, or reports START progress.
 * Finally it clears the session's viewer progress.
 */
package app.epub.viewer

import android.content.res.Configuration
import app.navigation.BaseDialogFragment
import app.dialog.ImageItem
import app.dialog.StatePagerDialog
import app.dialog.UiStateDialog
import app.epub.viewer.ViewerDialogListener
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType

/** 코치마크를 처음 한 번 보여주고, 이미 봤다면 뷰어 진행을 시작 */
internal suspend fun EpubViewerFragment.coachMarkShowCoroutine(
    viewProgress: Boolean
) {
    // Preview content gets neither the coach mark nor any progress handling, and its session
    // progress is left untouched.
    if (viewModel.isPreviewContent()) return
    if (Pref.epubCoachVersion != 1 && !accessibilityManager.isTouchExplorationEnabled) {
        val imageItems = listOf(
            ImageItem(
                getString(R.string.epub_coach_top_title),
                getString(R.string.epub_coach_top_desc),
                R.drawable.ic_espub_coach_01
            ),
            ImageItem(
                getString(R.string.epub_coach_right_title),
                getString(R.string.epub_coach_right_title_desc),
                R.drawable.ic_espub_coach_02
            ),
            ImageItem(
                getString(R.string.epub_coach_bottom_title),
                getString(R.string.epub_coach_bottom_title_desc),
                R.drawable.ic_espub_coach_03
            )
        )

        val dialog: BaseDialogFragment<*>
        // Tablets and portrait phones use UiStateDialog and landscape phones use StatePagerDialog;
        // the first argument to ViewerDialogListener tells it which case it is in.
        if (Common.isTablet(requireContext())) {
            dialog = UiStateDialog(
                imageItems
            ).apply {
                dismissListener = ViewerDialogListener(0, this@coachMarkShowCoroutine, viewProgress)
            }
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialog = StatePagerDialog(
                imageItems
            ).apply {
                dismissListener = ViewerDialogListener(1, this@coachMarkShowCoroutine, viewProgress)
            }
        } else {
            dialog = UiStateDialog(
                imageItems
            ).apply {
                dismissListener = ViewerDialogListener(2, this@coachMarkShowCoroutine, viewProgress)
            }
        }
        dialog.show(parentFragmentManager, "coach_epub")

        // Storing 1 here makes every later call skip the coach mark and go straight to the reading
        // path below.
        Pref.epubCoachVersion = 1
        // This return skips the reading start on this call; viewProgress has only been handed to
        // the dismiss listener.
        return
    }

    showSameTimeTooltip()
    // A pending position wins over the other two cases; with touch exploration on, the job is
    // launched instead of sending START.
    if (viewProgress) {
        showContinueReadingDialog()
    } else if (accessibilityManager.isTouchExplorationEnabled) {
        launchViewerJob()
    } else {
        viewModel.sendViewerProgress(ViewerProgressType.START)
    }
    // Reached by every call that didn't show the coach mark, whichever branch ran.
    EpubSession.viewerProgress = null
}
