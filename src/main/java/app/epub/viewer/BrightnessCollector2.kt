/*
 * Collects the viewer's brightness setting with collectLatest and hands each value to one
 * BrightnessCollector's emit for that viewer.
 */
package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BrightnessCollector2(
    val viewer: EpubViewerFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewer.viewModel.settings.brightness.collectLatest(BrightnessCollector(viewer)::emit)
    }
}
