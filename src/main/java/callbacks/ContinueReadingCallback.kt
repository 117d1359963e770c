package callbacks

import androidx.lifecycle.lifecycleScope
import app.dialog.DialogCallback
import app.epub.viewer.DelayedInitTask
import app.epub.viewer.EpubViewerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressData
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType

/**
 * The "continue where you left off" question of the e-book viewer: OK jumps to the position the
 * server holds (progressData), cancel keeps the position on this device. Either way the reading
 * session is reported as started, except that with a screen reader on, cancel switches to
 * listening instead.
 */
class ContinueReadingCallback(
    private val fragment: EpubViewerFragment,
    private val progressData: ViewerProgressData,
) : DialogCallback {

    override fun okClick() {
        val viewModel = fragment.viewModel
        // The page is set before the pager is rebuilt, so the new pages start from the server
        // position rather than the local one; the history keeps the server's percentage.
        viewModel.currentPage = progressData.page
        viewModel.getScrollPercent(progressData.progress * 100)
        fragment.applyPageTurning(viewModel.epubDocument.getPagesSize())
        // Jumps without animation, so the pages in between are not scrolled through.
        fragment.binding?.viewPager?.setCurrentItem(progressData.page, false)
        viewModel.sendProgress(ViewerProgressType.START)
        if (fragment.accessibilityManager.isTouchExplorationEnabled) {
            // Started after the click is handled, so listening begins on the new page.
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                DelayedInitTask(fragment).invoke()
            }
        }
    }

    override fun cancelClick() {
        if (fragment.accessibilityManager.isTouchExplorationEnabled) {
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                DelayedInitTask(fragment).invoke()
            }
        } else {
            fragment.viewModel.sendProgress(ViewerProgressType.START)
        }
    }
}
