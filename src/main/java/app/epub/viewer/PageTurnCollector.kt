/*
 * Sends every page-turning method setting to PageTurningMethodCollector, restarting when the
 * setting changes.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

suspend fun pageTurnCollector(viewer: EpubViewerFragment) {
    (viewer.viewModel.epubSettingManager.pageTuringMethod).collectLatest { method ->
        PageTurningMethodCollector(viewer).emit(method)
    }
}
