package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

/**
 * collectLatest cancels handling of an older seek event when a newer one arrives.
 */
suspend fun EpubViewerFragment2.observeSeekEvents() {
    viewModel.seekEventsView.collectLatest(WebRtcResultCoroutine(this, null))
}

/**
 * Places this page's web view to match the page the reader moved to: a page after the current one
 * shows its start, a page before it shows its end, and the current page is left where it is.
 */
class WebRtcResultCoroutine(private val fragment: EpubViewerFragment2, completion: Any?) : suspend (Int) -> Unit {
    override suspend fun invoke(page: Int) {
        fragment.viewerViewModel.currentPage = page
        val webView = fragment.webView ?: return
        val prev = fragment.pageIndex
        if (prev > page) {
            when (webView.setting.method) {
                is ViewerPageTurningMethod.Page -> webView.setMarginLeft(0)
                is ViewerPageTurningMethod.Scroll -> webView.scrollTo(0, 0)
            }
        } else if (prev < page) {
            when (webView.setting.method) {
                // The last screen of a 3240-wide page on a 1080 screen starts at 2160.
                is ViewerPageTurningMethod.Page -> webView.setMarginLeft(webView.scrollRange - webView.screenSize.toInt())
                is ViewerPageTurningMethod.Scroll -> webView.scrollTo(0, webView.scrollRange - webView.scrollExtent)
            }
        }
    }
}
