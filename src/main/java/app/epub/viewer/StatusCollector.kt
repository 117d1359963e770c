package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest
import app.epub.viewer.ViewerFragment as ViewerStatusFragment

class StatusCollector(
    private val fragment: ViewerStatusFragment
) {
    suspend fun collect() {
        // collectLatest cancels an update still running when a new colour arrives.
        fragment.viewModel.selectedColor.collectLatest {
            updateStatus(fragment)
        }
    }
}

/**
 * Applies the chosen text colour (its hex) to the preview page's body; nothing happens before the
 * page exists.
 */
private fun updateStatus(fragment: ViewerStatusFragment) {
    val color = fragment.viewModel.textColorState.value.second
    fragment.webView?.loadUrl("javascript:document.body.style.setProperty(\"color\", \"" + color + "\");")
}
