/*
 * Passes each selectedFont value to ProgressBarUpdater, cancelling a running update when a newer
 * value arrives.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

internal suspend fun settingsFlowCoroutine(target: ViewerFragment) {
    target.viewModel.selectedFont.collectLatest(ProgressBarUpdater(target, null) as suspend (Any?) -> Unit)
}
