/*
 * Reacts to a selected link with a non-empty href. It makes the link current, rebinds the view
 * pager with the current page count and jumps to the link's position. It then hides the reader
 * bars and controller, and shows the notice only when an alert applies.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.view.View
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeSelectLink(fragment: EpubMainFragment) {
    fragment.epubViewerViewModel.selectLink.collectLatest { link ->
        if(!link.href.isNullOrEmpty()) {
            fragment.epubViewerViewModel.updateCurrentLink(link)
            // The empty-string fallback never applies, because href was checked as non-empty
            // above.
            val orderIndex = fragment.epubViewerViewModel.getOrderIndex(link.href ?: "")
            fragment.bind {
                fragment.bindEpubViewPager(fragment.epubViewerViewModel.pagesSize)
                // Passing false jumps straight to the page without a scroll animation.
                viewPager.setCurrentItem(orderIndex, false)
                linearLayoutBottom.visibility = View.GONE
                constraintLayoutTopBar.visibility = View.GONE
                cardViewController.visibility = View.GONE
                constraintLayoutNoticeParent.visibility = if(fragment.isVisibleAlert()) View.VISIBLE else View.GONE
            }
        }
    }
}
