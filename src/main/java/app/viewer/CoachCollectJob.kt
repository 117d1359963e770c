/*
 * Forwards every isDifferentPosition value to coachTipsJob for as long as the flow is collected.
 */
package app.viewer

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PdfViewerFragment.coachCollectJob() {
    viewModel.isDifferentPosition.collectLatest { coachTipsJob(it) }
}
