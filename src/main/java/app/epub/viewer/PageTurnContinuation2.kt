/*
 * Reacts to a new selected page on behalf of one page fragment. It records the page and, if this
 * fragment is current and its web view has loaded, restarts the highlight refresh and reveals the
 * web view. It then positions the web view relative to the selection: at its start when it lies
 * after the selected page, at its end when it lies before, and unchanged when it is the selected
 * page. Next, if this is the selected page and no link is pending, it moves the book to a link
 * chosen from the current position. Finally it updates overlay visibility.
 */
package app.epub.viewer

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import org.readium.r2.shared.Link

class PageTurnContinuation2(private val fragment: EpubViewerFragment2) {
    suspend operator fun invoke(page: Int) {
        fragment.viewerViewModel.currentPage = page
        if (fragment.isCurrentPage(fragment.pageIndex)) {
            val wv = fragment.webView
            if (wv != null && !wv.loading) {
                // Cancelling the previous job first keeps at most one highlight refresh running
                // for this fragment.
                fragment.bookmarksFlow?.cancel()
                fragment.bookmarksFlow = fragment.viewLifecycleOwner.lifecycleScope.launch {
                    HighlightRefreshBlock(fragment, fragment).invoke()
                }
                fragment.bookViewModel.progressRatio = 0.0
                // The reveal waits 200 milliseconds, after the progress ratio has been reset to
                // zero.
                delay(200)
                fragment.webView?.visibility = View.VISIBLE
            }
        }

        // 페이지 순서에 따라 처음 또는 끝으로 이동
        val method = fragment.webView?.setting?.method
        val prev = fragment.pageIndex
        // For example, with pageIndex 3 and page 2, this fragment is the next page and is reset to
        // its start. With pageIndex 3 and page 5, it is moved to its end. With pageIndex 3 and
        // page 3, neither branch moves it.
        if (prev >= page) {
            if (prev > page) {
                when (method) {
                    is ViewerPageTurningMethod.Page -> {
                        delay(200)
                        // Hidden here; it becomes visible again through the reveal step once this
                        // fragment is the current page.
                        fragment.webView?.visibility = View.INVISIBLE
                        fragment.webView?.setMarginLeft(0)
                    }

                    is ViewerPageTurningMethod.Scroll -> {
                        fragment.webView?.scrollTo(0, 0)
                    }

                    null -> Unit
                }
            }
        } else {
            // Nothing is moved unless both the scroll range and the extent are known.
            val range = fragment.webView?.scrollRange
            val ext = fragment.webView?.scrollExtent
            if (range != null && ext != null) {
                when (method) {
                    is ViewerPageTurningMethod.Page -> {
                        delay(200)
                        fragment.webView?.visibility = View.INVISIBLE
                        // For example, with a range of 3000 and a screen size of 1000, the left
                        // margin becomes 2000. A missing screen size counts as 0.
                        fragment.webView?.setMarginLeft(range - (fragment.webView?.screenSize?.toInt() ?: 0))
                    }

                    is ViewerPageTurningMethod.Scroll -> {
                        // For example, with a range of 3000 and an extent of 1000, the view
                        // scrolls to y = 2000, which is the last screenful.
                        fragment.webView?.scrollTo(0, range - ext)
                    }

                    null -> Unit
                }
            }
        }

        // This reads the method from the book's CSS setting, not from the web view setting used
        // above. Page mode yields the negated left margin, for example -2000 gives 2000. Scroll
        // mode yields scrollY, which is null when there is no web view.
        val nextProgress =
            when (fragment.bookViewModel.cssSetting.value.method) {
                is ViewerPageTurningMethod.Page -> {
                    val leftMargin =
                        (fragment.webView?.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                    -leftMargin
                }

                is ViewerPageTurningMethod.Scroll -> {
                    fragment.webView?.scrollY
                }
            }

        // 대기 중인 링크가 없으면 현재 위치의 링크로 이동
        if (page == fragment.pageIndex && fragment.bookViewModel.pendingLinkView.state.value.href.isNullOrEmpty()) {
            delay(300)
            // A nonzero or unknown position resolves a link through hrefMap, while position zero
            // uses the viewer's current link.
            if (nextProgress == null || nextProgress != 0) {
                val viewer = fragment.viewerViewModel
                var link: Link? = null
                if (viewer.links.isNotEmpty()) {
                    val hrefMap = viewer.hrefMap
                    if (hrefMap.isNotEmpty()) {
                        val firstKey = b9.m_2.k0(hrefMap.keys) as String
                        // Picks the first link whose href contains the key, compared
                        // case-sensitively; with no match it falls back to the last link.
                        link = viewer.links.firstOrNull { it.href?.let { href -> href.contains(firstKey, ignoreCase = false) } ?: false }
                            ?: viewer.links.last() as Link?
                    }
                }
                if (link != null) {
                    fragment.bookViewModel.moveToLink(link)
                }
            } else {
                fragment.viewerViewModel.currentLink()?.let { link ->
                    fragment.bookViewModel.moveToLink(link)
                }
            }
        }

        // The overlay is shown only when a highlight lies within the current scroll offset and
        // extent, with the extent defaulting to 0.
        if (fragment.isCurrentPage(page)) {
            val offset = fragment.scrollOffset
            val extent = fragment.webView?.scrollExtent ?: 0
            fragment.bookViewModel.setOverlayVisible(fragment.hasHighlightAt(offset, extent))
        }
    }
}
