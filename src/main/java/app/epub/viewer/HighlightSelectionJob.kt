/*
 * Highlights the web view's current selection unless the book's highlight total is already at the
 * limit, in which case a toast on the main thread says so. A highlight that goes ahead is then
 * logged to analytics, as a TTS event while speech plays or as a completion event otherwise.
 */
package app.epub.viewer

import epub.ui.EpubWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.epub.LIMIT_HIGHLIGHT_COUNT
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

suspend fun EpubViewerFragment2.highlightSelection(webView: EpubWebView, highlightType: EpubHighlightType) {
    val epubHighlightCount = viewerViewModel.getTotalHighlightsCountUseCase(
        viewerViewModel.epubManager.bookId,
        userId = Pref.welaaaUserId
    )
    // With a limit of N, a count of N−1 still passes (N−1+1 is not above N), while a count of N
    // shows the toast.
    if(epubHighlightCount.plus(1) > LIMIT_HIGHLIGHT_COUNT) {
        val isDarkMode = webView.context?.isDarkMode() ?: false
        withContext(Dispatchers.Main) {
            lightToast(requireContext(), R.string.viewer_over_highlight, isDarkMode = isDarkMode)
        }
    } else {
        // The script checks that ssReader exists first, so a page without it does nothing; the
        // enum name is passed as the type.
        webView.loadUrl(
            String.format(
                "javascript:if(typeof ssReader !== \"undefined\"){ssReader.highlightSelection('%s');}",
                highlightType.name
            )
        )

        /** 분석툴 tracking */
        if(bookViewModel.ttsManager.isSpeaking()) { // TTS On 래핑
            TrackingLogic.sendFirebaseEvent(requireContext(), "Viewer_TTS_highlight", emptyMap())
        } else {
            val bookParams = this@highlightSelection.getProperties(bookViewModel.content)
            TrackingLogic.logAnalyticsLogEvent("Viewer_highlight_complete", bookParams)
        }
    }
}
