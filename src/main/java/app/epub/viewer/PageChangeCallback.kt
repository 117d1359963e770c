/*
 * Keeps the reader's ViewPager2 and the rest of the reader in step. While a drag is under way,
 * onPageScrolled records its first direction in pendingSettled. If the drag later crosses back
 * over the start page, the pager jumps to lastPosition without animation. Each time the pager goes
 * idle, onPageScrollStateChanged clears that state, stores the page it stopped on and turns off
 * user input. onPageSelected then passes the newly shown page to the page's scroll state, the
 * sleep timer, the view model and text-to-speech.
 */
package app.epub.viewer

import androidx.viewpager2.widget.ViewPager2
import app.playback.EpubSession
import viewer.TtsManager
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.tts.module.WelaaaAITTSModule
import kr.co.quasanex.youngkangapp.tts.module.WelaaaTTSModule

class PageChangeCallback(
    private val fragment: EpubViewerFragment
) : ViewPager2.OnPageChangeCallback() {
    /**
     * Null means no drag is under way. False means the drag began forward from lastPosition, and
     * true means it began backward.
     */
    private var pendingSettled: Boolean? = null
    private var lastPosition = 0

    override fun onPageScrollStateChanged(state: Int) {
        fragment.binding?.viewPager?.let { pager ->
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                lastPosition = pager.currentItem
                pendingSettled = null
                pager.isUserInputEnabled = false
                fragment.isAnimating = false
            }
            if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                fragment.isAnimating = true
                pager.isUserInputEnabled = false
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (pendingSettled == false && lastPosition > position) {
            fragment.binding?.viewPager?.setCurrentItem(lastPosition, false)
            fragment.isAnimating = true
            return
        }
        if (pendingSettled == true && lastPosition == position) {
            fragment.binding?.viewPager?.setCurrentItem(lastPosition, false)
            fragment.isAnimating = true
            return
        }
        // Offsets within 0.008 of a page edge are ignored. For example, with lastPosition 3, a
        // callback at position 3 with offset 0.05 sets false, and a later callback at position 2
        // snaps the pager back to 3.
        if (lastPosition == position && positionOffset > 0.008f) {
            pendingSettled = false
        } else {
            if (lastPosition > position && positionOffset < 0.992f) {
                pendingSettled = true
            }
        }
    }

    override fun onPageSelected(position: Int) {
        if (fragment.viewModel.sleepTimer.timerState().value.id == 5L) {
            fragment.viewModel.sleepTimer.handlePageChange()
        }

        // Captures the page's index, its WebView scroll range (0 without a WebView) and its scroll
        // offset.
        fragment.findPageFragment(position)?.let { pageFragment ->
            pageFragment.bookViewModel.setScrollState(
                pageFragment.bookViewModel.scrollState.value.copy(
                    position = pageFragment.pageIndex,
                    range = pageFragment.webView?.scrollRange ?: 0,
                    offset = pageFragment.getScrollOffset()
                )
            )
        }

        fragment.viewModel.currentPage = position
        fragment.viewModel.setCurrentPage(position)  // each page learns which page is shown (observeSeekEvents)
        TtsManager.setCurrentPage(position)

        // Only the AI speech module is given a file name, built from the content code and the
        // page, such as code_4.
        when (val module = TtsManager.ttsModule) {
            is WelaaaAITTSModule -> {
                module.fileName = "${EpubSession.contents?.code}_$position"
            }
            is WelaaaTTSModule -> {}
        }
    }
}
