package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject
import app.epub.viewer.ViewerFragment

class EpubStateCollector(
    private val viewerFragment: ViewerFragment
) {
    suspend fun collect(coroutineScope: CoroutineScope) {
        // collectLatest cancels an unfinished applyState when a newer state arrives.
        viewerFragment.viewModel.state.collectLatest { EpubStateApplier(viewerFragment).applyState(it) }
    }
}

/** Puts the shared text into the preview page's text block, as plain text. */
class EpubStateApplier(private val fragment: ViewerFragment) {
    fun applyState(text: String) {
        // Does nothing before the page is loaded or without a web view; the page built in the
        // binding setup already holds the text the screen opened with.
        fragment.webView?.evaluateJavascript(
            "(function() { var el = document.querySelector('.overflowText'); if (el) el.textContent = " + JSONObject.quote(text.trim()) + "; })()",
            null
        )
    }
}
