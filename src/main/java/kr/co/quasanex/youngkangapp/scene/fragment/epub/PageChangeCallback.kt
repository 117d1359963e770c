/*
 * Tracks ViewPager2 paging for the epub viewer. On idle it records the settled page as the start
 * position, resets the direction and clears isStopTouch. While settling it sets isStopTouch. In
 * both states user swiping stays disabled. onPageScrolled infers the direction from the offsets
 * and snaps back to the start page if the scroll reverses. onPageSelected syncs the view model and
 * the TTS manager to the new page.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.viewpager2.widget.ViewPager2

class PageChangeCallback(private val fragment: EpubMainFragment) : ViewPager2.OnPageChangeCallback() {

    private var _position: Int = 0
    /**
     * Null means no direction is known yet, false means forward and true means backward.
     */
    private var isPrev: Boolean? = null

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        fragment.bind {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                _position = it.viewPager.currentItem
                isPrev = null
                it.viewPager.isUserInputEnabled = false
                fragment.isStopTouch = false
            }

            if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                fragment.isStopTouch = true
                it.viewPager.isUserInputEnabled = false
            }

        }

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // The scroll was forward but has now moved below the start page, so it snaps back and
        // blocks touch.
        if (isPrev == false && _position > position) {
            fragment._binding?.viewPager?.setCurrentItem(_position, false)
            fragment.isStopTouch = true
            return
        }

        if (isPrev == true && _position == position) {
            fragment._binding?.viewPager?.setCurrentItem(_position, false)
            fragment.isStopTouch = true
            return
        }
        // Example: with a start page of 3, position 3 and an offset of 0.01 (above 0.008), the
        // scroll is marked forward.
        if (_position == position && positionOffset > 0.008f) {
            isPrev = false
            return
        }
        // Example: with a start page of 3, position 2 and an offset of 0.5 (below 0.992), the
        // scroll is marked backward.
        if (_position > position && positionOffset < 0.992f) {
            isPrev = true
            return
        }
    }

    override fun onPageSelected(position: Int) {
        val sleepTimer = fragment.epubViewerViewModel.sleepTimer
        if (sleepTimer.state.value.code() == 5L) sleepTimer.stop() // a sleep timer at 5 stops once a page is selected

        fragment.getEpubFragment(position)?.apply {
            setLatestEpubScroll()
        }
        fragment.epubViewerViewModel.setCurrentPageIndex(position)
        fragment.epubViewerViewModel.ttsManager.setCurrentPage(position)
    }

}
