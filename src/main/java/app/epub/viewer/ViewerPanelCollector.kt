/*
 * Forwards each panelState emission to ViewerPanelStateCollector; collectLatest cancels unfinished
 * handling when a newer state arrives.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

suspend fun viewerPanelCollector(fragment: ViewerPanelFragment) {
    fragment.viewModel.panelState.collectLatest { state ->
        ViewerPanelStateCollector(fragment, state)
    }
}
