/*
 * Collects the keep-screen-on setting flow and passes each Boolean to a SecureFlagCollector;
 * collectLatest drops an unfinished earlier handler when a new value comes.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest
import app.epub.viewer.SecureFlagCollector

class KeepScreenOnCollector(private val viewer: EpubViewerFragment) {
    suspend fun run() {
        val keepScreenOn = viewer.viewModel.settings.keepScreenOn
        keepScreenOn.collectLatest(SecureFlagCollector(viewer, null) as suspend (Boolean) -> Unit)
    }
}
