package app.epub.viewer

import app.epub.viewer.EpubViewerFragment2 as EpubPageFragment

import android.widget.FrameLayout
import android.widget.Toast
import kotlinx.coroutines.delay
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.epub.domain.model.Epub

internal suspend fun EpubPageFragment.loadEpub(epub: Epub) {
    // An empty href ends the load early with nothing changed.
    if (epub.href.isEmpty()) return

    if (epub.html.isNotEmpty()) {
        // The old load, cache and history are cleared, and the view is reset to the pager's width,
        // before new content goes in.
        webView?.stopLoading()
        webView?.clearCache(true)
        webView?.clearHistory()
        webView?.run {
            val params = layoutParams as FrameLayout.LayoutParams
            params.leftMargin = 0
            params.width = viewPager?.width ?: 0
            layoutParams = params
        }
        // The stored page is the pager's current item (the page shown); page turns update it (observeSeekEvents).
        viewerViewModel.currentPage = viewPager?.currentItem ?: 0
        webView?.loadDataWithBaseURL(epub.href, epub.html, epub.mimeType, "utf-8", null)
    } else if (pageIndex != 0 && isCurrentPage(pageIndex)) {
        Toast.makeText(requireContext(), R.string.toast_error, Toast.LENGTH_SHORT).show()
        delay(500L + 500L)
        activity?.finish()
    }
}

/** Each epub the page's view model emits is loaded into the page. */
internal suspend fun EpubPageFragment.onReaderState(epub: Epub) = loadEpub(epub)
