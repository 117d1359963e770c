/*
 * Runs viewerCreatedAction on the second dialog whenever the first is at least CREATED, and
 * cancels it below that.
 */
package app.viewer2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun viewerCreatedCollector(viewModel: ViewerSettingsDialog, otherViewModel: ViewerSettingsDialog) {
    viewModel.repeatOnLifecycle(Lifecycle.State.CREATED) { otherViewModel.viewerCreatedAction() }
}
