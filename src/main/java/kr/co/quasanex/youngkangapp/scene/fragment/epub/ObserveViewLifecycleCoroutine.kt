/*
 * Sets up the pager and seek bar from the view model sizes, then restores the saved page and tag
 * indices, which default to 0 when there is no history.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.delay
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import org.readium.r2.streamer.parser.PubBox

internal suspend fun EpubMainFragment.observeViewLifecycleBind(box: PubBox?) {
    // Without a parsed publication, nothing is bound or restored.
    box ?: return
    val latestHistory: EpubLatestHistory? = getEpubLatestHistory()

    bindEpubViewPager(epubViewerViewModel.pagesSize)
    bindSeekBarProgress(epubViewerViewModel.totalFileSize)

    epubViewerViewModel.checkEpubDifferentPosition(latestHistory)
    // Waits 50 ms after binding before moving the pager. If the coroutine is cancelled here, the
    // restore is skipped.
    delay(50)
    // Passing false jumps straight to the saved page without animation.
    _binding?.epubViewPager?.setCurrentItem(latestHistory?.pageIndex ?: 0, false)
    epubViewerViewModel.setCurrentTagIndex(
        latestHistory?.pageTagIndex ?: 0,
        latestHistory?.pageTagInnerIndex ?: 0,
    )
}
