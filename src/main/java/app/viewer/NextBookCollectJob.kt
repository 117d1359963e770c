/*
 * Rebinds the next-book footer for every nextBookInfo emission while it is collected.
 */
package app.viewer

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PdfViewerFragment.nextBookCollectJob() {
    viewModel.nextBookInfo.collectLatest { nextBookBinder(it) }
}
