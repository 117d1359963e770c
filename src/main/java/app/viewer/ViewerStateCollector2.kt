/*
 * Passes viewer state updates to ShowTimerDialogCoroutine, and collectLatest cancels an unfinished
 * run when a newer update arrives.
 */
package app.viewer

import kotlinx.coroutines.flow.collectLatest

suspend fun PdfViewerFragment.collectViewerState() {
    viewModel.viewerState.updates.collectLatest(ShowTimerDialogCoroutine(this, null) as suspend (Any?) -> Unit)
}
