/*
 * Decides whether one more highlight may be added for the current book and user. It reads the
 * stored highlight total; if adding one would pass LIMIT_HIGHLIGHT_COUNT, it clears web view focus
 * and shows a limit snackbar. Otherwise it asks the page script to highlight the selection for a
 * memo of the given type.
 */
package app.epub.viewer

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.LIMIT_HIGHLIGHT_COUNT
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import epub.ui.EpubWebView

class HighlightLimitCheck(
    private val viewModel: EpubViewerFragment2,
    private val webView: EpubWebView,
    private val highlightType: EpubHighlightType
) {

    suspend fun execute() {
        val highlightCount = viewModel.viewerViewModel.getTotalHighlightsCountUseCase(
            viewModel.viewerViewModel.bookInfo.bookId, Pref.welaaaUserId
        )
        // The +1 counts the highlight being requested, so with a limit of N, N stored highlights
        // are refused while N-1 still pass.
        if (highlightCount + 1 > LIMIT_HIGHLIGHT_COUNT) {
            viewModel.webView?.clearFocus()
            with(WelaaaSnackBar.make(R.string.limit_highlight_count_over_max_change_msg).apply {
                setPadding(top = 50F)
            }) {
                // A null context falls back to light mode.
                when (webView.context?.isDarkMode() ?: false) {
                    true -> show(Common.Mode.DarkMode)
                    false -> show(Common.Mode.LightMode)
                }
            }
        } else {
            // The typeof guard makes the script do nothing when ssReader is not defined on the
            // page.
            webView.evaluateJavascript(
                "javascript:if(typeof ssReader !== \"undefined\"){ssReader.highlightSelectionForMemo(\"" +
                    highlightType.name + "\");}",
                HighlightJsCallback(viewModel, 1)
            )
        }
    }
}
