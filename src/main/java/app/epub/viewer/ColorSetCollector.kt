/*
 * Collects the viewer setting's color set flow and applies each emitted value through a new
 * ViewerColorSetApplier.
 */
package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ColorSetCollector(
    private val viewerFragment: EpubViewerFragment
) {
    suspend fun collect(coroutineScope: CoroutineScope) {
        viewerFragment.viewModel.viewerSetting.colorSet.collectLatest { ViewerColorSetApplier(viewerFragment).applyColorSet(it) }
    }
}
