/*
 * Routes one SeekBar's progress, touch-start and touch-stop callbacks to the screen picked by
 * kind. Kind 0 is the EPUB reader's page bar, 1 the ViewerFragment scroll percent, 2 the style
 * settings text size, 3 the PDF page bar, and any other value an EpubValueControllerView. Each
 * branch casts target to its own type, so a target of another type throws ClassCastException.
 */
package app.epub.viewer

import android.widget.SeekBar
import androidx.core.view.isVisible
import viewer.TtsManager
import app.badge.StyleSettingsFragment
import app.viewer.PdfViewerFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFontSize
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView

internal class SeekBarChangeListener(private val target: Any, private val kind: Int) :
    SeekBar.OnSeekBarChangeListener {

    private fun handleProgress(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (kind) {
            // While the user drags, the bar's progress is only shown in the value label and the
            // bound seek bar. The page changes on touch stop.
            0 -> if (seekBar != null) {
                val seekProgress = seekBar.progress
                val fragment = target as EpubViewerFragment
                fragment.runWithBinding {
                    this.seekbarValue.text = seekProgress.toString()
                    this.seekBar.progress = seekProgress
                }
            }

            // Kind 1 acts only when the touch ends.
            1 -> {}

            2 -> {
                val fragment = target as StyleSettingsFragment
                // A change from code stores the size at once; for example, progress 18 stores
                // EpubFontSize("textSize18", 18). A user drag is stored on touch stop. binding
                // must be set here, or the !! throws.
                if (!fromUser) {
                    fragment.viewModel.settingManager.setFontSize(
                        EpubFontSize("textSize" + progress, progress))
                }
                fragment.binding!!.summaryText.text = progress.toString()
                fragment.binding!!.descriptionText.contentDescription =
                    fragment.getString(R.string.common_text_size).plus(", ").plus(progress)
            }

            3 -> (target as PdfViewerFragment).updatePageProgress(progress, fromUser)

            else -> {
                // Each button is disabled at its end of the range. With min 0 and max 10, progress
                // 0 disables minus and 10 disables plus. The change then goes on to the view's own
                // listener.
                val epubValueControllerView = target as EpubValueControllerView
                val minusButton = EpubValueControllerView.getMinusButtonOf(epubValueControllerView)
                minusButton.state = minusButton.state.copy(
                    enabled = progress != epubValueControllerView.min
                )

                val plusButton = EpubValueControllerView.getPlusButtonOf(epubValueControllerView)
                plusButton.state = plusButton.state.copy(
                    enabled = progress != epubValueControllerView.max
                )

                epubValueControllerView.seekBarListener?.onProgressChanged(
                    seekBar,
                    progress,
                    fromUser
                )
            }
        }
    }

    private fun handleStartTouch(seekBar: SeekBar?) {
        when (kind) {
            // Touching the page bar cancels the running search job.
            0 -> (target as EpubViewerFragment).cancelSearchJob()
            1, 2 -> return
            3 -> {
                val fragment = target as PdfViewerFragment
                // Cancels and clears any pending exitJob when a drag starts.
                fragment.exitJob?.cancel()
                fragment.exitJob = null
            }
            else -> (target as EpubValueControllerView).seekBarListener?.onStartTrackingTouch(seekBar)
        }
    }

    private fun handleStopTouch(seekBar: SeekBar?) {
        when (kind) {
            0 -> {
                val progress = seekBar?.progress ?: return
                val fragment = target as EpubViewerFragment
                // pagesHelper maps the progress to a pager page (the floor index) and to the
                // filePercent stored for that page and progress.
                val pageIndex = fragment.viewModel.pagesHelper.getFloorIndex(progress)

                fragment.viewModel.filePercent =
                    fragment.viewModel.pagesHelper.getFilePercent(pageIndex, progress)
                // Page turning is applied again with the page count, and speech is cleared before
                // the pager jumps without animation.
                fragment.applyPageTurning(fragment.viewModel.pagesHelper.getPagesSize())

                TtsManager.ttsModule?.clear()
                fragment.binding?.viewPager?.setCurrentItem(pageIndex, false)
                fragment.runWithBinding {
                    this.seekbarValue.text = progress.toString()
                    this.seekBar.progress = progress
                }
            }

            1 -> {
                val fragment = target as ViewerFragment
                // The scroll percent is 12 plus the progress, so progress 0 gives 12.0; a null bar
                // gives 16.0.
                fragment.viewModel.setScrollPercent(if (seekBar != null) (12 + seekBar.progress).toFloat() else 16.0f)
            }

            2 -> {
                val fragment = target as StyleSettingsFragment
                // Stores the final size; a null bar stores size 0.
                fragment.viewModel.settingManager.setFontSize(
                    EpubFontSize("textSize" + (seekBar?.progress ?: 0), seekBar?.progress ?: 0))
            }

            3 -> {
                val progress = seekBar?.progress ?: return
                val fragment = target as PdfViewerFragment
                fragment.binding?.viewPager?.setCurrentItem(progress, false)
                // pageText is read as a whole number times 0.01, so "96" gives 0.96. Text that is
                // not a number gives 0.
                val zoomLevel = fragment.binding?.pageText?.text?.trim()?.toString()
                    ?.toIntOrNull()?.times(0.01f) ?: 0f
                fragment.hideControls()
                // In two-page mode each bar step spans two pages, so progress 5 gives page
                // position 10.
                val pagePosition = if (fragment.isTwoPageMode()) progress * 2 else progress
                fragment.viewModel.updateProgress(zoomLevel, pagePosition)
                fragment.updatePageTitle(pagePosition)
                // The next button shows only when that level is at least 0.96 and the bottom menu
                // is visible.
                fragment.setNextButtonVisible(zoomLevel >= 0.96f && fragment.binding?.bottomMenu?.isVisible == true)
                fragment.viewModel.selectTableOfContentRelatedToPage(pagePosition)
            }

            else -> (target as EpubValueControllerView).seekBarListener?.onStopTrackingTouch(seekBar)
        }
    }

    /**
     * Each listener callback forwards to its handler, which branches on kind.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        handleProgress(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        handleStartTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        handleStopTouch(seekBar)
    }
}
