/*
 * Handles a highlight type picked for the current selection, running in a coroutine that start()
 * launches on the caller's scope. It first asks the view model how many highlights the book
 * already has. If one more would pass LIMIT_HIGHLIGHT_COUNT, it shows a limit snackbar; otherwise
 * it tells the page script to highlight the selection using the type's name and logs one analytics
 * event. Only the UI work is moved to the main dispatcher, so the count lookup and the logging run
 * on the scope's own dispatcher.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.LIMIT_HIGHLIGHT_COUNT
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubWebView
import kr.co.quasanex.youngkangapp.R
internal class EpubFragmentHighlightMenuLifecycle(
    private val epubFragment: EpubFragment,
    private val webView: EpubWebView,
    private val type: EpubHighlightType
) {
    internal fun CoroutineScope.start() {
        launch {
            showHighlightResult()
        }
    }

    private suspend fun showHighlightResult() {
        val totalCount = epubFragment.epubFragmentViewModel.getTotalHighlightCount(
            epubFragment.epubFragmentViewModel.bookId
        )
        // If the count already equals the limit, adding one exceeds it and the snackbar path is
        // taken, while a count one below the limit still highlights.
        if (totalCount + 1 > LIMIT_HIGHLIGHT_COUNT) {
            (epubFragment.activity as? WelaaaBaseActivity)?.applyDarkMode()
            // A null context falls back to the light-mode snackbar.
            val isDarkMode = webView.context?.isDarkMode() ?: false
            withContext(Dispatchers.Main) {
                epubFragment.webView?.clearFocus()
                val snackBar = WelaaaSnackBar.make(R.string.highlightLimitExceeded)
                snackBar.setPadding(top = 50f)

                snackBar.show(
                    mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
                )
            }
        } else {
            // Only call into the reader script once it has been loaded in the page
            withContext(Dispatchers.Main) {
                webView.loadUrl("javascript:if(typeof ssReader !== \"undefined\"){ssReader.highlightSelection('${type.name}');}")
            }
            // Exactly one event is sent: a TTS-specific Firebase event while speech is playing,
            // otherwise the ordinary completion event carrying the content's properties.
            if (epubFragment.epubViewerViewModel.ttsManager.isSpeaking()) {
                TrackingLogic.sendFirebaseEvent(
                    context = epubFragment.requireContext(),
                    event = "Viewer_TTS_highlight",
                    emptyMap()
                )
            } else {
                TrackingLogic.logAnalyticsLogEvent(
                    event = "Viewer_highlight_complete",
                    properties = epubFragment.run {
                        getProperties(
                            content = epubViewerViewModel.contentItem
                        )
                    }
                )
            }
        }
    }
}
