/*
 * Reacts to a new current page index for this fragment's chapter. It stores the index and
 * repositions the web view by whether its chapter lies before or after the new page. For the
 * chapter now on screen, it then picks the current title link and updates the bookmark state. Page
 * mode moves the view through its left margin, and Scroll mode scrolls it vertically.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import kotlinx.coroutines.delay
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

internal suspend fun EpubFragment.pageIndexChangeHandler(pageIndex: Int) {
    epubFragmentViewModel.setCurrentReadingOrderIndex(pageIndex)
    // Only the focused fragment whose web view has finished loading refreshes its tag index,
    // resets progress to zero and becomes visible after a short delay.
    if (isCurrentFocusingFragment(position)) {
        if (webView?.loading == false) {
            checkCurrentTagIndex()
            epubViewerViewModel.setPercent(0.0)
            delay(200)
            webView?.isVisible = true
        }
    }

    val method = webView?.setting?.method

    // A chapter before the new page is parked at its end, so turning back lands on its last part;
    // in Scroll mode, range 5000 and extent 1000 scroll to y 4000.
    if (position < pageIndex) {
        val scrollRange = webView?.scrollRange
        val scrollExtent = webView?.scrollExtent
        if (scrollRange != null && scrollExtent != null) {
            when (method) {
                is ViewerPageTurningMethod.Page -> {
                    // Page :: X축 시작점
                    delay(200)
                    webView?.isInvisible = true
                    // The margin is scrollRange minus screenSize, or scrollRange alone when
                    // screenSize is null.
                    webView?.setMarginLeft(scrollRange - (webView?.screenSize?.toInt() ?: 0))
                }

                is ViewerPageTurningMethod.Scroll -> {
                    webView?.scrollTo(0, scrollRange - scrollExtent)
                }

                null -> {}
            }
        }
    } else if (position > pageIndex) {
        // A chapter after the new page is reset to its start.
        when (method) {
            is ViewerPageTurningMethod.Page -> {
                delay(200)
                webView?.isInvisible = true
                webView?.setMarginLeft(0)
            }

            is ViewerPageTurningMethod.Scroll -> {
                webView?.scrollTo(0, 0)
            }

            null -> {}
        }
    }

    // The offset is the negated left margin in Page mode and scrollY in Scroll mode, so 0 means
    // the chapter start in both; it is null only in Scroll mode without a web view.
    val scrollOffset =
        when (epubViewerViewModel.cssSetting.value.method) {
            is ViewerPageTurningMethod.Page -> {
                val layoutParams = webView?.layoutParams as? ViewGroup.MarginLayoutParams
                 -(layoutParams?.leftMargin ?: 0)
            }
            is ViewerPageTurningMethod.Scroll -> {
                webView?.scrollY
            }
        }

    if (position == pageIndex) {
        if (epubViewerViewModel.selectLink.value.href.isNullOrEmpty()) {
            // 이동할때 보는 해당 링크가 없으면
            // 위로 왔는지 아래로 왔는지 확인하고
            // 맞는 위치로 보는중인 링크 업데이트시킴
            delay(300)
            // An offset of 0 means the reader arrived at the start, so the first title link is
            // used; any other offset, including null, picks the last one.
            if (scrollOffset != null && scrollOffset == 0 ) {
                val firstTitleLink = epubFragmentViewModel.getFirstTitleLink()
                firstTitleLink?.let { link ->
                    epubViewerViewModel.updateCurrentLink(link)
                }
            } else {
                val lastTitleLink = epubFragmentViewModel.getLastTitleLink()
                lastTitleLink?.let { link ->
                    epubViewerViewModel.updateCurrentLink(link)
                }
            }
        }
    }

    // The bookmark state is recomputed from the current offset and extent.
    if (isCurrentFocusingFragment(pageIndex)) {
        val scrollOffset = getScrollOffset()
        val scrollExtent = getScrollExtent()
        epubViewerViewModel.setBookmark(checkBookMarkRange(scrollOffset, scrollExtent))
    }
}
