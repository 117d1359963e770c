/*
 * Rebuilds the pager for each rendering value; a newer value cancels any pending rebuild.
 */
package app.viewer

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PdfViewerFragment.pageCountCollectJob() {
    viewModel.rendering.collectLatest {
        pageCountLoadJob(it)
    }
}
